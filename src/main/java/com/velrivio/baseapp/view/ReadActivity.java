/*
 * Shows one news item received as a serialized "data" extra: its title, source, relative date,
 * HTML content and image, plus a one-column list of its sub-items. onCreate binds the views and
 * reads the item. It then fills the views and wires the share and link buttons. Next it configures
 * the RecyclerView, and it calls setupAdapter last. The link button and each sub-item tap open
 * WebActivity with "weburl" and "detail" extras. The up arrow and finish both leave with a
 * slide-out animation.
 */
package com.velrivio.baseapp.view;

import app.linkpreview.TimeFormat;
import app.ui.GridSpacingDecoration;
import app.ui.SubContentAdapter;
import res.AnimRes;
import base.AppActivity;
import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;
import com.bumptech.glide.Glide;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.WebListResult;

import java.util.ArrayList;
import java.util.Random;

public class ReadActivity extends AppActivity {

    private Toolbar toolbar;
    private NestedScrollView scrollView;
    private TextView titleView;
    private TextView sourceView;
    private TextView dateView;
    private TextView contentView;
    private ImageView imageView;
    private TextView shareButton;
    private TextView linkButton;
    private TextView subcontentLabel;
    private WebListResult.listdata newsItem;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SubContentAdapter adapter;
    private ArrayList placeholderIds;
    private Random random;

    /**
     * Needs recyclerView and newsItem to be assigned already, so it is called only at the end of
     * onCreate. It wraps newsItem's sub-content list, and each click opens WebActivity on the
     * clicked entry's link with detail set to true.
     */
    private void setupAdapter() {

        adapter = new SubContentAdapter(this, newsItem.getSubcontent(), new SubContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, WebListResult.subcontent model) {

                Intent intent = new Intent(ReadActivity.this, WebActivity.class);
                intent.putExtra("weburl", model.getLink());
                intent.putExtra("detail", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-out animation replaces the default exit transition
        // for this close.
        overridePendingTransition(AnimRes.anim_slide_out_left, AnimRes.anim_slide_out_lefts);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the layout is set so the slide-in animation applies when this screen first
        // appears.
        overridePendingTransition(AnimRes.anim_slide_in_rights, AnimRes.anim_slide_in_right);
        setContentView(LayoutIds.view_read);

        toolbar = findViewById(ViewIds.toolbar);
        scrollView = findViewById(ViewIds.scroll_view);
        subcontentLabel = findViewById(ViewIds.sub_content_label);
        titleView = findViewById(ViewIds.title);
        sourceView = findViewById(ViewIds.source);
        dateView = findViewById(ViewIds.date);
        contentView = findViewById(ViewIds.content);
        imageView = findViewById(ViewIds.image);
        shareButton = findViewById(ViewIds.share);
        linkButton = findViewById(ViewIds.link_button);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar. The up arrow it enables
        // arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        random = new Random();

        placeholderIds = new ArrayList();

        placeholderIds.add(ColorIds.placeholder1);
        placeholderIds.add(ColorIds.placeholder2);
        placeholderIds.add(ColorIds.placeholder3);
        placeholderIds.add(ColorIds.placeholder4);
        placeholderIds.add(ColorIds.placeholder5);
        placeholderIds.add(ColorIds.placeholder6);
        placeholderIds.add(ColorIds.placeholder7);
        placeholderIds.add(ColorIds.placeholder8);
        placeholderIds.add(ColorIds.placeholder9);
        placeholderIds.add(ColorIds.placeholder10);

        recyclerView = findViewById(ViewIds.recyclerView);
        // A span count of 1 makes the grid behave as a plain vertical list. Reverse layout is off,
        // so the first sub-item sits at the top.
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setReverseLayout(false);

        // The activity needs a "data" extra: with no extras at all, getExtras() returns null and
        // onCreate throws.
        newsItem = (WebListResult.listdata) getIntent().getExtras().getSerializable("data");

        // Html.fromHtml turns any markup in the title into styled text, both here and in titleView
        // below.
        getSupportActionBar().setTitle(Html.fromHtml(newsItem.getTitle()));

        // The sub-content label is shown only when there is at least one sub-item. getSubcontent
        // must not return null here.
        if (newsItem.getSubcontent().size() > 0) {

            subcontentLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            subcontentLabel.setVisibility(View.GONE);
        }

        random.nextInt(placeholderIds.size());

        // A null or empty image URL gets the default drawable and keeps the layout's own
        // visibility. Otherwise the view is made visible and Glide first shows a thumbnail at 35%
        // size, falling back to the default drawable if the load fails.
        if(newsItem.getImage()==null || newsItem.getImage().isEmpty())
        {
            imageView.setImageResource(DrawableIds.default_image);
        }else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(newsItem.getImage()).thumbnail(0.35f).error(DrawableIds.default_image).into(imageView);

        }

        titleView.setText(Html.fromHtml(newsItem.getTitle()));
        sourceView.setText(Html.fromHtml(newsItem.getCpname()));
        contentView.setText(Html.fromHtml(newsItem.getContent()));
        dateView.setText(TimeFormat.timeAgo(newsItem.getDate(), this));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                // The title is sent raw, not through Html.fromHtml, so the shared text is, for
                // example, "[app name]\n<title as stored>\n<link>".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "["+getResources().getString(StringRes.app_name)+"]\n"+newsItem.getTitle()+"\n"+newsItem.getLink());
                sendIntent.setType("text/plain");

                // createChooser always shows the app picker titled "Select App", even if the user
                // has a default app for text sharing.
                Intent shareIntent = Intent.createChooser(sendIntent, "Select App");
                startActivity(shareIntent);

            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ReadActivity.this, WebActivity.class);
                intent.putExtra("weburl", newsItem.getLink());
                intent.putExtra("detail", true);
                startActivity(intent);
            }
        });

        // Every position takes 1 of the single span, so each sub-item fills the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 0, true));
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing NestedScrollView. Fixed size tells it that adapter changes do not resize the
        // RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The layout manager and decoration must already be set, so the adapter is attached last.
        setupAdapter();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes through the overridden finish, so the up arrow gets the same slide-out
        // animation. Other items fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
