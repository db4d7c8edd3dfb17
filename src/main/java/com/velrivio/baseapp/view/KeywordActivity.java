/*
 * Shows a one-column list of articles for a single keyword. onCreate reads title, subcat and color
 * from the launching intent, which MainActivity's keyword chips fill in. It then styles the
 * header, sets up the list, shows the progress bar and calls loadKeywords. That call fetches a
 * WebListResult asynchronously; the callback hides the progress bar and builds a NewsListAdapter
 * over the returned items. Tapping an item opens ReadActivity with that item serialized under
 * data.
 */
package com.velrivio.baseapp.view;

import res.AnimRes;
import base.AppActivity;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GridSpacingDecoration;
import app.ui.NewsListAdapter;

import com.velrivio.baseapp.server.NetWorkApi;
import com.velrivio.baseapp.server.WebListResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeywordActivity extends AppActivity {


    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private NewsListAdapter adapter;

    private String title;
    private String subcat;
    /**
     * A color resource id, not an ARGB value; it is resolved through getResources().getColor
     * before use.
     */
    private int color;


    private TextView titleView;
    private ContentLoadingProgressBar progressBar;


    private void loadKeywords() {

        // The base address is set before the API interface is created from the inherited retrofit
        // instance.
        this.setBaseUrl("https://news.example/dognews/api/");
        NetWorkApi api = retrofit.create(NetWorkApi.class);
        // The first query argument is fixed; only subcat changes with the chosen keyword.
        Call<WebListResult> call = api.WebListResult("taiwan", subcat);
        call.enqueue(new Callback<WebListResult>() {
            @Override
            public void onFailure(Call<WebListResult> call, Throwable t) {

                // Both callbacks hide the progress bar first, so it is gone whether the request
                // succeeds or fails.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(KeywordActivity.this, getResources().getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<WebListResult> call, Response<WebListResult> response) {

                progressBar.setVisibility(View.GONE);
                // A null body, as Retrofit returns for non-2xx replies, throws inside this try.
                // The catch leaves the list without an adapter and says so, as onFailure does.
                try {
                    WebListResult webList = response.body();
                    ArrayList<WebListResult.listdata> dataList = new ArrayList<>();
                    // The returned items are added to a new ArrayList, which is the list the
                    // adapter receives.
                    dataList.addAll(webList.getData());



                    // Each response builds a fresh adapter and replaces whatever the list showed
                    // before.
                    adapter = new NewsListAdapter(KeywordActivity.this, dataList, new NewsListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, WebListResult.listdata item) {

                            Intent intent = new Intent(KeywordActivity.this, ReadActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", item);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }});
                    recyclerView.setAdapter(adapter);


                } catch (Exception e) {
                    Toast.makeText(KeywordActivity.this, getResources().getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public void finish()
    {
        super.finish();

        // The finish animation pair mirrors the start pair applied in onCreate.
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
        setContentView(LayoutIds.keywordLayout);
        toolbar = findViewById(ViewIds.toolbar);
        titleView = findViewById(ViewIds.titleView);
        progressBar = findViewById(ViewIds.progressBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() must be non-null; this screen expects title, subcat and color extras.
        title = getIntent().getExtras().getString("title");
        subcat = getIntent().getExtras().getString("subcat");
        color = getIntent().getExtras().getInt("color");
        getSupportActionBar().setTitle(getResources().getString(StringRes.keywordTitle));


        titleView.setText(title);
        // color must be a valid color resource id, such as the palette entry MainActivity stored
        // on the keyword.
        titleView.setTextColor(getResources().getColor(color));


        recyclerView = findViewById(ViewIds.recyclerView);
        // One span, with every position taking a span of 1, makes the grid a vertical one-column
        // list.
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

        // Shown before the request starts; the load callbacks hide it again.
        progressBar.setVisibility((View.VISIBLE));
        loadKeywords();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes through finish, so the close animation still applies.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
