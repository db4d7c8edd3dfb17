/*
 * Tab page of the main menu. withArguments stores subcat, name and position, and onCreateView
 * inflates a one-column RecyclerView, switches the shared activity client to the news host and
 * calls loadList. loadList fetches the subcat's news and fills the list with BadgedNewsAdapter.
 * ServerTabFragment overrides loadList and reuses withArguments and loadFailed.
 */
package fragment;

import base.AppActivity;
import res.LayoutIds;
import res.StringRes;

import app.ui.BadgedNewsAdapter;
import app.ui.GridSpacingDecoration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivio.baseapp.server.NetWorkApi;
import com.velrivio.baseapp.server.WebListResult;
import com.velrivio.baseapp.view.ReadActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A main-menu tab: the news of its subcat from list.php; a tapped item opens ReadActivity.
 */
public class TabFragment extends Fragment {

    public static TabFragment newInstance(String subcat, String name, int position) {
        return withArguments(new TabFragment(), subcat, name, position);
    }

    /**
     * Generic so each subclass factory gets back its own type. requireArguments in onCreateView
     * throws for a fragment not built this way.
     */
    static <T extends Fragment> T withArguments(T fragment, String subcat, String name, int position) {
        Bundle args = new Bundle();
        args.putString("subcat", subcat);
        args.putString("name", name);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, since the inflated view is cast to one
        // and returned as the page.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(LayoutIds.tabPage, container, false);
        // One span, so the grid is a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, 0, true));
        AppActivity activity = (AppActivity) requireActivity();
        // This replaces the activity's shared retrofit, so from here on every caller of
        // activity.retrofit reaches the news host, not only this tab. The API proxy on the next
        // line must be created after this call to get the new URL.
        activity.setBaseUrl("https://news.example/dognews/api/");
        // The activity is passed as the context, so the adapter and the toast outlive any single
        // tab view.
        loadList(activity, activity.retrofit.create(NetWorkApi.class), requireArguments().getString("subcat"), recyclerView);
        return recyclerView;
    }

    /**
     * Package-private hook; subclasses replace which list is fetched and which adapter shows it.
     * The fixed first argument "taiwan" goes with the subcat.
     */
    void loadList(Context context, NetWorkApi api, String subcat, RecyclerView recyclerView) {
        api.WebListResult("taiwan", subcat).enqueue(new Callback<WebListResult>() {
            @Override
            public void onResponse(Call<WebListResult> call, Response<WebListResult> response) {
                // Retrofit gives a null body for an error status, so that case shows the same
                // toast as onFailure.
                if (response.body() == null) {
                    loadFailed(context);
                    return;
                }
                recyclerView.setAdapter(new BadgedNewsAdapter(context, response.body().getData(), (v, position, item) -> {
                    Intent intent = new Intent(context, ReadActivity.class);
                    Bundle bundle = new Bundle();
                    // The tapped listdata goes into the Bundle whole as a Serializable under
                    // "data" for ReadActivity.
                    bundle.putSerializable("data", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }));
            }

            @Override
            public void onFailure(Call<WebListResult> call, Throwable t) {
                loadFailed(context);
            }
        });
    }

    /**
     * Static and package-visible so both tab types show the same failure message.
     */
    static void loadFailed(Context context) {
        Toast.makeText(context, context.getResources().getString(StringRes.loadFailed), Toast.LENGTH_SHORT).show();
    }
}
