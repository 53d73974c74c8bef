/*
 * Search screen for mods. The user enters a query by the Enter key, the search button or a tapped
 * hint, and picks a category in a spinner; results come from the server's search endpoint into a
 * one-column list. getAddons starts a fresh query at page 1 and replaces the list, while
 * addAddons, driven by the scroll listener, asks for the next page and appends it. Both read the
 * shared page, sort and category fields. The swipe layout's refreshing flag also marks a request
 * in flight, which keeps scroll loading from overlapping.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrovex.addons.all.pe.glgl.adapters.HintAdapter;
import com.solrovex.addons.all.pe.glgl.adapters.ModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.item_edit) EditText editText;
    @BindView(R.id.button_search) ImageView buttonSearch;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.recycler_view_hint) RecyclerView recyclerViewHint;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.item_cat) Spinner spinnerCat;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Read by the scroll listener, which relies on onCreate having set it before the listener is
     * attached.
     */
    public StaggeredGridLayoutManager mLayoutManager;
    /**
     * Sent as the sort query value until the sort dialog picks another entry from Utils.getSort().
     */
    private String sort = "latest";
    private String category = "all";
    /**
     * Counts spinner selections so that the first one, made when the spinner is set up, only sets
     * the category and does not start a search.
     */
    private int initCat = 0;
    /**
     * Number of the last page requested; addAddons raises it before each request and lowers it
     * again if that request gives no results.
     */
    private int page = 1;
    private ModAdapter adapter;
    private List<String> hints;
    private HintAdapter hintAdapter;
    /**
     * Kept between scroll events, so it holds its last value if the layout manager reports no
     * first position.
     */
    private int pastVisiblesItems;
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // No paging check runs while a request is in flight.
            if (!refreshLayout.isRefreshing()) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                // The manager has one span, so the array holds one position and index 0 is the
                // first visible item.
                int[] firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                    pastVisiblesItems = firstVisibleItems[0];
                }

                // Load the next page once the list is scrolled close to its end
                if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 5)) {
                    // addAddons sets the refreshing flag at once, so a later scroll event loads no
                    // second page while this one is on its way.
                    if (!refreshLayout.isRefreshing()) {
                        // Example: 6 children visible, first visible position 12 and 22 items in
                        // total give 18 >= 17, so the next page is requested.
                        addAddons();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        buttonSearch.setColorFilter(getResources().getColor(R.color.colorPrimary));

        // One vertical span gives a single column and a one-entry array from
        // findFirstVisibleItemPositions.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ModAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(onScroll);

        // A pull to refresh empties the list, then reloads from page 1 with the current query,
        // sort and category.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clearList();
                getAddons();
            }
        });

        ArrayAdapter<String> catAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Utils.getCatNames());
        spinnerCat.setAdapter(catAdapter);
        spinnerCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position in the list of names indexes Utils.getCat(), so the two arrays must
                // be in the same order.
                category = Utils.getCat()[position];
                initCat++;
                // Example: the setup selection makes initCat 1 and only stores the category; a
                // user pick makes it 2 and reruns the search, but only if the query box is not
                // empty.
                if (initCat > 1 && !TextUtils.isEmpty(editText.getText().toString())) {
                    getAddons();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is acted on, so one Enter press runs one search rather
                // than one for down and one for up; other keys return false so typing still works.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            search();
                            return true;
                    }
                }
                return false;
            }
        });

        hints = new ArrayList<>();
        hints.add("addons");
        hints.add("house");
        hints.add("skin");
        hints.add("city");
        hints.add("lucky block");
        hints.add("car");
        hints.add("horror");
        hints.add("fnaf");
        hints.add("furniture");
        hints.add("mansion");
        hintAdapter = new HintAdapter(this);
        recyclerViewHint.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHint.setAdapter(hintAdapter);
        hintAdapter.setList(hints);
        // A tapped hint fills the query box first, because getAddons reads the query from the text
        // box.
        hintAdapter.setOnHintClick(new HintAdapter.OnHintClick() {
            @Override
            public void onClick(String result) {
                editText.setText(result);
                search();
            }
        });
    }

    @OnClick(R.id.button_search)
    public void search() {
        // The first search swaps the hint list for the results list; this is never reversed on
        // this screen.
        recyclerViewHint.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // With no focused view there is no window token, so the keyboard is left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getAddons();
    }

    private void showProgress(final boolean show) {
        // The change is posted to the view's queue rather than made at once, so isRefreshing still
        // shows the old value until the queued task runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            // An item with id 1 opens the sort dialog.
            case 1:
                showSortDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showSortDialog() {
        // The tapped row index selects the value from Utils.getSort(), so the names and the values
        // must be in the same order; any pick reloads from page 1.
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, Utils.getSortNames());
        new AlertDialog.Builder(this)
                .setTitle("Sort")
                .setAdapter(sortAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sort = Utils.getSort()[which];
                        getAddons();
                    }
                })
                .show();
    }

    /**
     * Resets paging to page 1, requests it with offset 0 and replaces the list with the results.
     */
    private void getAddons() {
        // Resetting here means the next scroll load asks for page 2.
        page = 1;
        showProgress(true);
        App.getRetrofitApi().getSearch(editText.getText().toString(), page, 0, sort, category).enqueue(new Callback<List<Mod>>() {
            @Override
            public void onResponse(Call<List<Mod>> call, Response<List<Mod>> response) {
                showProgress(false);
                // Retrofit gives a null body for an error status; the list then keeps its old
                // content, and a failure only hides the progress indicator.
                if (response != null && response.body() != null) {
                    Log.e("tr", "mods "+response.body().size());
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
        // Set directly, not through showProgress, so the scroll listener sees the flag at once and
        // starts no second request.
        refreshLayout.setRefreshing(true);
        // Example: with 20 items listed and page 1, this asks for page 2 with offset 21.
        App.getRetrofitApi().getSearch(editText.getText().toString(), ++page, adapter.getItemCount()+1, sort, category).enqueue(new Callback<List<Mod>>() {
            @Override
            public void onResponse(Call<List<Mod>> call, Response<List<Mod>> response) {
                showProgress(false);
                if (response != null && response.body() != null) {
                    Log.e("tr", "mods "+response.body().size());
                    adapter.addList(response.body());
                } else {
                    // Undoing the increment lets the next scroll ask for the same page again.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<List<Mod>> call, Throwable t) {
                showProgress(false);
                // Same rollback as an empty reply, so a network failure also leaves paging where
                // it was.
                page--;
            }
        });
    }
}
