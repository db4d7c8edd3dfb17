/*
 * RecyclerView adapter for DBResult rows with a thumbnail, a title, a stored date and an on/off
 * icon. The icon is decided at bind time by asking LinkChecker for the like status of the row's
 * link, so it reflects the checker only as of the last bind. Taps on the icon and on the rest of
 * the card reach the same OnItemClickListener, and the view argument tells them apart.
 */
package app.ui;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import data.LinkChecker;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.DBResult;

import java.util.ArrayList;

/**
 * DB에 저장된 목록 RecyclerView 어댑터
 * 링크 상태에 따라 아이콘을 다르게 표시
 */
public class DbListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list cast to DBResult on each access and kept by reference, so it must hold only
     * DBResult elements.
     */
    private ArrayList items;
    private Context context;
    public com.google.gson.Gson gson;
    private OnItemClickListener listener;
    /**
     * Queried once per bound row; refresh() is what makes every row query it again.
     */
    private LinkChecker linkChecker;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DBResult item);
    }

    public DbListAdapter(Context context, LinkChecker linkChecker, ArrayList items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.context = context;
        this.linkChecker = linkChecker;
        this.listener = onItemClickListener;
        this.gson = new com.google.gson.Gson();
    }

    /**
     * Re-binds the rows so each shows the current like state.
     */
    public void refresh() {
        notifyDataSetChanged();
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
        // attachToRoot is false so RecyclerView can attach the inflated row itself.
        return new DbViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dbItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DbViewHolder) {
            DbViewHolder dbHolder = (DbViewHolder) holder;

            // 썸네일 이미지 로드
            Glide.with(this.context).load(((DBResult) this.items.get(position)).getImage()).thumbnail(0.35f).into(dbHolder.thumbnail);
            dbHolder.title.setText(((DBResult) this.items.get(position)).getTitle());

            // 링크 상태 확인 후 아이콘 변경
            String likeStatus = this.linkChecker.getLikeStatus(((DBResult) this.items.get(position)).getLink());
            // getLikeStatus must not return null. Only an empty string or "0" shows the off icon.
            // Any other value, such as "1", shows the on icon.
            if (likeStatus.isEmpty() || likeStatus.equals("0")) {
                // Off and on are the only two icon states, and the choice is redone on every bind,
                // so a recycled holder never keeps the previous row's icon.
                dbHolder.favoriteIcon.setImageResource(DrawableIds.iconOff);
            } else {
                dbHolder.favoriteIcon.setImageResource(DrawableIds.iconOn);
            }
            // The date string is shown as stored, with no reformatting.
            dbHolder.date.setText(((DBResult) this.items.get(position)).getDate());
        }
    }

    private class DbViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private ImageView favoriteIcon;
        private TextView label;
        private ImageView thumbnail;
        private TextView title;

        public DbViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(ViewIds.thumbnail);
            this.favoriteIcon = itemView.findViewById(ViewIds.stateIcon);
            this.title = itemView.findViewById(ViewIds.title);
            this.label = itemView.findViewById(ViewIds.cardSource);
            this.date = itemView.findViewById(ViewIds.cardDate);
            // 아이콘 클릭 시 리스너 호출
            this.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DbListAdapter.this.listener.onItemClick(view, getAdapterPosition(), (DBResult) DbListAdapter.this.items.get(getAdapterPosition()));
                }
            });
            // 카드 클릭 시 리스너 호출
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DbListAdapter.this.listener.onItemClick(view, getAdapterPosition(), (DBResult) DbListAdapter.this.items.get(getAdapterPosition()));
                }
            });
        }
    }
}
