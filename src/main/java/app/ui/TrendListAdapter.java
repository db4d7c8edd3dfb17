/*
 * RecyclerView adapter for TrandListResult.listdata trend cards. Each bind picks one of two looks
 * based on whether getImg() is null or empty: a text-only card with the thumbnail hidden, or an
 * image card with the thumbnail shown. The source line is hidden when cpname is empty. The date is
 * reformatted from getOrgdate, falling back to the raw getDate string. The list is kept by
 * reference and read by position in both binding and clicks.
 */
package app.ui;

import res.LayoutIds;
import res.ViewIds;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.TrandListResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 트렌드 목록 RecyclerView 어댑터
 * 썸네일 유무에 따라 배경색 변경
 */
public class TrendListAdapter extends RecyclerView.Adapter {

    /**
     * Elements are cast to TrandListResult.listdata on every read, so other types fail with
     * ClassCastException at bind or click time.
     */
    private ArrayList items;
    private Context context;
    public com.google.gson.Gson gson;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TrandListResult.listdata item);
    }

    public TrendListAdapter(Context context, ArrayList items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.context = context;
        this.listener = onItemClickListener;
        this.gson = new com.google.gson.Gson();
    }

    @Override
    public int getItemCount() {
        // A null items list makes size() throw, and the catch reports zero rows.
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
        // attachToRoot is false so RecyclerView attaches the card itself.
        return new TrendViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trendItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrendViewHolder) {
            TrendViewHolder trendHolder = (TrendViewHolder) holder;
            Glide.with(this.context).load(((TrandListResult.listdata) this.items.get(position)).getImg()).thumbnail(0.35f).into(trendHolder.thumbnail);

            // 썸네일 이미지 유무에 따라 배경색 변경
            if (((TrandListResult.listdata) this.items.get(position)).getImg() == null || ((TrandListResult.listdata) this.items.get(position)).getImg().isEmpty()) {
                // Container color, thumbnail visibility and title color are set in both branches,
                // so a recycled holder never keeps the other look.
                trendHolder.container.setBackgroundColor(Color.parseColor("#22202f"));
                trendHolder.thumbnail.setVisibility(View.GONE);
                trendHolder.title.setTextColor(Color.parseColor("#ffffff"));
            } else {
                Glide.with(this.context).load(((TrandListResult.listdata) this.items.get(position)).getImg()).thumbnail(0.35f).into(trendHolder.thumbnail);
                trendHolder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                trendHolder.title.setTextColor(Color.parseColor("#464646"));
                trendHolder.thumbnail.setVisibility(View.VISIBLE);
            }

            trendHolder.title.setText(((TrandListResult.listdata) this.items.get(position)).getTitle());

            // Null and empty cpname both hide the source view, so the else branch must make it
            // visible again for recycled holders.
            if (((TrandListResult.listdata) this.items.get(position)).getCpname() == null || ((TrandListResult.listdata) this.items.get(position)).getCpname().isEmpty()) {
                trendHolder.source.setVisibility(View.GONE);
            } else {
                trendHolder.source.setVisibility(View.VISIBLE);
                trendHolder.source.setText(((TrandListResult.listdata) this.items.get(position)).getCpname());
            }

            // 날짜 형식 변환 (yyyy.MM.dd HH:mm)
            try {
                // SimpleDateFormat uses the device's default locale and time zone, and a new
                // instance is made on each bind; HH in the pattern is the 24-hour clock.
                String formatNewDateString = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(((TrandListResult.listdata) this.items.get(position)).getOrgdate()));
                trendHolder.date.setText(formatNewDateString);
            } catch (Exception e) {
                // Any exception while building or formatting the date, including one from
                // getOrgdate, falls back to the unformatted getDate string.
                trendHolder.date.setText(((TrandListResult.listdata) this.items.get(position)).getDate());
            }
        }
    }

    private class TrendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root layout whose background color changes with the card's look.
         */
        private LinearLayout container;
        private TextView date;
        private TextView source;
        private ImageView thumbnail;
        private TextView title;

        public TrendViewHolder(View itemView) {
            super(itemView);
            // All five views are found once per holder; binding only changes their contents and
            // looks.
            this.thumbnail = itemView.findViewById(ViewIds.thumbnail);
            this.title = itemView.findViewById(ViewIds.title);
            this.source = itemView.findViewById(ViewIds.cardSource);
            this.date = itemView.findViewById(ViewIds.cardDate);
            this.container = itemView.findViewById(ViewIds.cardContainer);
            // 카드 클릭 시 리스너 호출
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same listener gets the clicked view along with the list item at index
                    // getAdapterPosition().
                    TrendListAdapter.this.listener.onItemClick(view, getAdapterPosition(), (TrandListResult.listdata) TrendListAdapter.this.items.get(getAdapterPosition()));
                }
            });
        }
    }
}
