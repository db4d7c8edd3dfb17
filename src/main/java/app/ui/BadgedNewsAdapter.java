/*
 * RecyclerView adapter for WebListResult.listdata news rows, each showing a thumbnail or a random
 * color block, an HTML-rendered title and source, a relative date and a badge for recent items.
 * The items list is kept by reference, not copied, and every bind and click indexes into it by
 * position. All rows share one layout and one view type. Each holder finds its child views and
 * sets a row click listener once, and onBindViewHolder only fills them in.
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

public class BadgedNewsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to WebListResult.listdata on each access, so any other
     * element type fails with ClassCastException at bind or click time.
     */
    private ArrayList items;
    private Context context;
    private Random random;
    private OnItemClickListener listener;
    /**
     * Ten color resource ids, drawn from uniformly at random on every bind, so the same row may
     * get a different color each time it is rebound.
     */
    private ArrayList tagColors;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, WebListResult.listdata item);
    }

    public BadgedNewsAdapter(Context context, ArrayList items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.context = context;
        this.listener = onItemClickListener;
        this.random = new Random();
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
        // A null items list makes size() throw; the catch turns that into zero rows.
        try {
            return this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets any holder be recycled for any position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.badgedNewsItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            ListViewHolder listHolder = (ListViewHolder) holder;
            // nextInt(10) returns 0 to 9; for example, index 0 picks placeholder1 and index 9
            // picks placeholder2.
            int randomColorIndex = this.random.nextInt(this.tagColors.size());
            if (((WebListResult.listdata) this.items.get(position)).getImage() == null || ((WebListResult.listdata) this.items.get(position)).getImage().isEmpty()) {
                // The same color resource id is the plain background here and the loading
                // placeholder in the image branch. A recycled row's earlier load is cancelled and
                // its image cleared, so the color shows.
                Glide.with(this.context).clear(listHolder.thumbnail);
                listHolder.thumbnail.setImageDrawable(null);
                listHolder.thumbnail.setBackgroundResource(((Integer) this.tagColors.get(randomColorIndex)).intValue());
            } else {
                listHolder.thumbnail.setVisibility(View.VISIBLE);
                // thumbnail(0.35f) loads a copy at 35% of the full size so it can show sooner; the
                // random color fills the view until either image arrives.
                Glide.with(this.context).load(((WebListResult.listdata) this.items.get(position)).getImage()).thumbnail(0.35f).placeholder((Integer) this.tagColors.get(randomColorIndex)).into(listHolder.thumbnail);
            }
            listHolder.title.setText(Html.fromHtml(((WebListResult.listdata) this.items.get(position)).getTitle()));
            listHolder.source.setText(Html.fromHtml(((WebListResult.listdata) this.items.get(position)).getCpname()));
            listHolder.date.setText(TimeFormat.timeAgo(((WebListResult.listdata) this.items.get(position)).getDate(), this.context));
            // The badge is set in both branches, so a recycled holder never keeps the previous
            // item's badge state.
            if (TimeFormat.isRecent(((WebListResult.listdata) this.items.get(position)).getDate())) {
                listHolder.newBadge.setVisibility(View.VISIBLE);
            } else {
                listHolder.newBadge.setVisibility(View.GONE);
            }
        }
    }

    private class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView newBadge;
        private TextView source;
        private ImageView thumbnail;
        private TextView title;

        public ListViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here, so binding doesn't search the view hierarchy each
            // time.
            this.thumbnail = itemView.findViewById(ViewIds.thumbnail);
            this.title = itemView.findViewById(ViewIds.title);
            this.source = itemView.findViewById(ViewIds.newsSource);
            this.date = itemView.findViewById(ViewIds.newsDate);
            this.newBadge = itemView.findViewById(ViewIds.newBadge);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BadgedNewsAdapter.this.listener.onItemClick(view, getAdapterPosition(), (WebListResult.listdata) BadgedNewsAdapter.this.items.get(getAdapterPosition()));
                }
            });
        }
    }
}
