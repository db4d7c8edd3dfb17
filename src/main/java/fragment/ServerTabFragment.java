/*
 * Variant of TabFragment for server tabs. It reuses the parent's view setup, argument handling and
 * failure toast, and overrides only loadList, fetching the hot list and showing it with
 * TrendListAdapter. A tapped item opens its link directly in WebActivity instead of ReadActivity.
 */
package fragment;

import app.ui.TrendListAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.NetWorkApi;
import com.velrivio.baseapp.server.TrandListResult;
import com.velrivio.baseapp.view.WebActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A main-menu tab whose subcat contains "server": the hot list of hot_list.php; a tapped item
 * opens its link in WebActivity.
 */
public class ServerTabFragment extends TabFragment {

    public static ServerTabFragment newInstance(String subcat, String name, int position) {
        return withArguments(new ServerTabFragment(), subcat, name, position);
    }

    @Override
    void loadList(Context context, NetWorkApi api, String subcat, RecyclerView recyclerView) {
        // The fixed first argument "taiwan" and this tab's subcat go to the hot list call. The
        // callbacks arrive later on the main thread.
        api.TrandListResult("taiwan", subcat).enqueue(new Callback<TrandListResult>() {
            @Override
            public void onResponse(Call<TrandListResult> call, Response<TrandListResult> response) {
                // Retrofit gives a null body for an error status, and that case shows the same
                // toast as a network failure.
                if (response.body() == null) {
                    loadFailed(context);
                    return;
                }
                recyclerView.setAdapter(new TrendListAdapter(context, response.body().getData(), (v, position, item) -> {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("weburl", item.getLink());
                    // With weburl set to the item's link, "detail" is passed as true for
                    // WebActivity to read.
                    intent.putExtra("detail", true);
                    startActivity(intent);
                }));
            }

            @Override
            public void onFailure(Call<TrandListResult> call, Throwable t) {
                loadFailed(context);
            }
        });
    }
}
