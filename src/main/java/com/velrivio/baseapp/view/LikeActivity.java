/*
 * Lists the liked entries returned by linkChecker.getLikes() in a one-column grid. A tap on an
 * item's state icon toggles its like in linkChecker and refreshes the adapter. A tap anywhere else
 * opens WebActivity on the item's link with the detail flag set. Opening and closing use the same
 * start and finish animation pair as KeywordActivity.
 */
package com.velrivio.baseapp.view;

import res.AnimRes;
import base.AppActivity;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import app.ui.DbListAdapter;
import app.ui.GridSpacingDecoration;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.DBResult;

public class LikeActivity extends AppActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private DbListAdapter adapter;


    @Override
    public void finish()
    {
        super.finish();

        overridePendingTransition(AnimRes.finishEnterAnim, AnimRes.finishExitAnim);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(AnimRes.startEnterAnim, AnimRes.startExitAnim);
        setContentView(LayoutIds.likeLayout);
        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(StringRes.likeTitle));




        recyclerView = findViewById(ViewIds.recyclerView);
        // One span per row turns the grid into a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setReverseLayout(false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 0, true));

        // The adapter is given linkChecker along with the initial list of likes.
        adapter = new DbListAdapter(this, linkChecker, linkChecker.getLikes(), new DbListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position, DBResult item) {
                // The clicked view's id picks the action, so one listener serves both the icon and
                // the rest of the row.
                if (v.getId()==ViewIds.stateIcon) {
                    String likeStatus = linkChecker.getLikeStatus(item.getLink());
                    // An empty status or "0" counts as not liked and adds the item; any other
                    // value, such as "1", removes it.
                    if(likeStatus.isEmpty() || likeStatus.equals("0")) {
                        linkChecker.addLike(item.getTitle(), item.getLink(), item.getImage(), item.getDate());
                    } else {
                        linkChecker.removeLike(item.getLink());
                    }
                    // Refreshing after each toggle keeps the shown rows in step with linkChecker.
                    adapter.refresh();
                } else {
                    Intent intent = new Intent(LikeActivity.this, WebActivity.class);
                    intent.putExtra("weburl", item.getLink());
                    intent.putExtra("detail", true);
                    startActivity(intent);
                }
            }});


        recyclerView.setAdapter(adapter);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes through finish so the close animation runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
