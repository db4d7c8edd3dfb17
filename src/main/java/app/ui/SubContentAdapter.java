/*
 * RecyclerView adapter for WebListResult.subcontent items, showing each with a thumbnail or a
 * random color block, an HTML-rendered title and source, and a relative date. It inflates the same
 * newsItem layout as NewsListAdapter, so that layout must keep the thumbnail, title, newsSource
 * and newsDate ids. The item list is kept by reference and read by position for both binding and
 * clicks. Holders find their views and attach the click listener once.
 */
package app.ui;

import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

import app.linkpreview.TimeFormat;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.WebListResult;

import java.util.ArrayList;
import java.util.Random;

/**
 * 서브 콘텐츠 RecyclerView 어댑터
 */
public class SubContentAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to WebListResult.subcontent when read, so other types fail with
     * ClassCastException at bind or click time.
     */
    private ArrayList items;
    private Context context;
    private Random random;
    private OnItemClickListener listener;
    /**
     * Ten color resource ids, and a bind picks any of them with equal chance.
     */
    private ArrayList tagColors;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, WebListResult.subcontent item);
    }

    public SubContentAdapter(Context context, ArrayList items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.context = context;
        this.listener = onItemClickListener;
        this.random = new Random();
        // 썸네일 이미지 없을 때 사용할 배경 색상 목록
        this.tagColors = new ArrayList<>();
        this.tagColors.add(ColorIds.placeholder1);
        this.tagColors.add(ColorIds.placeholder3);
        this.tagColors.add(ColorIds.placeholder4);
        this.tagColors.add(ColorIds.placeholder5);
        this.tagColors.add(ColorIds.placeholder6);
        this.tagColors.add(ColorIds.placeholder7);
        this.tagColors.add(ColorIds.placeholder8);
        this.tagColors.add(ColorIds.placeholder9);
        this.tagColors.add(ColorIds.placeholder10);
        this.tagColors.add(ColorIds.placeholder2);
    }

    @Override
    public int getItemCount() {
        // size() on a null list throws, and the catch turns that into an empty list.
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 단일 뷰 타입 사용
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the row itself; the parent only
        // provides layout params.
        return new SubContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.newsItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubContentViewHolder) {
            SubContentViewHolder subHolder = (SubContentViewHolder) holder;
            // 랜덤 색상 인덱스 선택
            int randomColorIndex = this.random.nextInt(this.tagColors.size());

            // 썸네일 이미지가 있으면 로드, 없으면 배경색 설정
            if (((WebListResult.subcontent) this.items.get(position)).getImage() == null || ((WebListResult.subcontent) this.items.get(position)).getImage().isEmpty()) {
                // The same color resource id is the plain background here and the loading
                // placeholder in the image branch. A recycled row's earlier load is cancelled and
                // its image cleared, so the color shows.
                Glide.with(this.context).clear(subHolder.thumbnail);
                subHolder.thumbnail.setImageDrawable(null);
                subHolder.thumbnail.setBackgroundResource(((Integer) this.tagColors.get(randomColorIndex)).intValue());
            } else {
                // Visibility is reset before loading; the color branch never changes it.
                subHolder.thumbnail.setVisibility(View.VISIBLE);
                // thumbnail(0.35f) shows a 35%-size copy first, with the random color as
                // placeholder until an image arrives.
                Glide.with(this.context).load(((WebListResult.subcontent) this.items.get(position)).getImage()).thumbnail(0.35f).placeholder((Integer) this.tagColors.get(randomColorIndex)).into(subHolder.thumbnail);
            }

            // Markup in the title and cpname is rendered by Html.fromHtml rather than shown as raw
            // tags.
            subHolder.title.setText(Html.fromHtml(((WebListResult.subcontent) this.items.get(position)).getTitle()));
            subHolder.source.setText(Html.fromHtml(((WebListResult.subcontent) this.items.get(position)).getCpname()));
            subHolder.date.setText(TimeFormat.timeAgo(((WebListResult.subcontent) this.items.get(position)).getDate(), this.context));
        }
    }

    private class SubContentViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView source;
        private ImageView thumbnail;
        private TextView title;

        public SubContentViewHolder(View v) {
            super(v);
            // Child views are found once per holder, so binding does no lookups.
            this.thumbnail = v.findViewById(ViewIds.thumbnail);
            this.title = v.findViewById(ViewIds.title);
            this.source = v.findViewById(ViewIds.newsSource);
            this.date = v.findViewById(ViewIds.newsDate);
            // 카드 클릭 시 리스너 호출
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the clicked row, its current adapter position and the item
                    // at that position.
                    SubContentAdapter.this.listener.onItemClick(view, getAdapterPosition(), (WebListResult.subcontent) SubContentAdapter.this.items.get(getAdapterPosition()));
                }
            });
        }
    }
}
