/*
 * Lists addons from the remote search API in a one-column staggered grid, with pull-to-refresh and
 * endless scrolling. getAddons resets to page 1 and hands the result to adapter.setList. addAddons
 * is fired by the scroll listener near the end of the list; it requests the next page and passes
 * it to adapter.addList. Both loaders share the page counter, sort key and category. The refresh
 * spinner also acts as the in-flight flag that keeps the scroll listener from starting a second
 * request, and the sort and category dialogs change their key and reload from page 1.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrovex.addons.all.pe.glgl.adapters.ModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentModes extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    private ModAdapter adapter;
    /**
     * Kept as a field because the scroll listener reads child count, item count and first visible
     * positions from it.
     */
    public StaggeredGridLayoutManager mLayoutManager;
    /**
     * Last known first visible position, kept between scroll events so a null or empty result
     * leaves the previous value in use.
     */
    private int pastVisiblesItems;
    /**
     * Sort and category keys sent with every search request; the dialogs replace them with entries
     * from Utils.getSort() and Utils.getCat().
     */
    private String sort = "date";
    private String category = "all";
    private boolean load = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_modes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);


        // One span, vertical, so the grid behaves as a single-column list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ModAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, since getAddons reads adapter.getItemCount() while
        // building the request.
        getAddons();

        recyclerView.setOnScrollListener(onScroll);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the item-count argument in getAddons 0 for the refreshed
                // request.
                adapter.clearList();
                getAddons();
            }
        });
    }


    private void showProgress(final boolean progress) {
        // Posted to the view's message queue rather than applied directly, so the change runs in
        // order with other UI work on the main thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(progress);
            }
        });
    }

    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The spinner stays on while any load runs, so this check prevents overlapping page
            // requests.
            if (!refreshLayout.isRefreshing()) {
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();

                int[] firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                    pastVisiblesItems = firstVisibleItems[0];
                }
                // Load the next page once the list is scrolled near its end
                if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 1)) {
                    // Example: 5 children visible, first visible position 14 and 20 items give 5 +
                    // 14 = 19 >= 19, so the next page loads.
                    if(!refreshLayout.isRefreshing()){
                        addAddons();
                    }
                }
            }
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Item id 1 opens the sort chooser and 2 the category chooser; any other id falls back to
        // the default handling.
        switch (id) {
            case 1:
                showSortDialog();
                return true;
            case 2:
                showCatDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSortDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, Utils.getSortNames());
        new AlertDialog.Builder(getActivity()).setTitle("Sort").setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                // The tapped position indexes Utils.getSort(), so that array must line up entry
                // for entry with Utils.getSortNames(); the reload starts again at page 1.
                sort = Utils.getSort()[pos];
                getAddons();
            }
        }).show();
    }

    public void showCatDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, Utils.getCatNames());
        new AlertDialog.Builder(getActivity()).setTitle("Category").setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                // The position indexes Utils.getCat(), which must match Utils.getCatNames() in
                // order and length.
                category = Utils.getCat()[pos];
                getAddons();
            }
        }).show();

    }

    /**
     * Last page requested: reset to 1 by getAddons, pre-incremented by addAddons and stepped back
     * when that page fails.
     */
    private int page = 1;

    private void getAddons() {
        page = 1;
        showProgress(true);
        // The third argument is the adapter's current item count, which is 0 right after a refresh
        // clears the list.
        App.getRetrofitApi().getSearch("addon", page, adapter.getItemCount(), sort, category).enqueue(new Callback<List<Mod>>() {
            @Override
            public void onResponse(Call<List<Mod>> call, Response<List<Mod>> response) {
                showProgress(false);
                // A null response or body leaves the current list as it is and only hides the
                // spinner.
                if (response != null && response.body() != null) {
                    Log.e("tr", "mods " + response.body().size());
                    adapter.setList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Mod>> call, Throwable t) {
                showProgress(false);
            }
        });
    }


    private void addAddons() {
        // Set directly rather than through showProgress, so isRefreshing() is already true when
        // the next scroll event arrives and no duplicate request starts.
        refreshLayout.setRefreshing(true);
        // Example: page 2 becomes 3 before the request is built, and the offset sent is the
        // current item count plus one.
        App.getRetrofitApi().getSearch("addon", ++page, adapter.getItemCount() + 1, sort, category).enqueue(new Callback<List<Mod>>() {
            @Override
            public void onResponse(Call<List<Mod>> call, Response<List<Mod>> response) {
                showProgress(false);
                // On a null body or a failure the counter goes back, e.g. from 3 to 2, so the next
                // scroll near the end asks for the same page again.
                if (response != null && response.body() != null) {
                    Log.e("tr", "mods " + response.body().size());
                    adapter.addList(response.body());
                } else page--;
            }

            @Override
            public void onFailure(Call<List<Mod>> call, Throwable t) {
                showProgress(false);
                page--;
            }
        });
    }


}
