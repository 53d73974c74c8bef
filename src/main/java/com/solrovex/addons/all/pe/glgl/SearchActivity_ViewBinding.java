/*
 * Binds SearchActivity's views to its fields and wires the search button to search(). The button
 * is looked up once, then stored both as the buttonSearch field and in view2131230800, so that
 * unbind can detach its click listener. Every other view is found and type-checked by id under
 * source. unbind clears the target first, nulls each field, then removes the listener; a repeated
 * call throws IllegalStateException.
 */
package com.solrovex.addons.all.pe.glgl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept only so unbind can remove the click listener it attaches.
     */
    private View view2131230800;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is searched, so this must run after setContentView, as
        // SearchActivity.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'editText'", EditText.class);
        View view;
        // The view is fetched untyped first, because the same view serves both the field and the
        // click handler.
        view = Utils.findRequiredView(source, R.id.button_search, "field 'buttonSearch' and method 'search'");
        target.buttonSearch = Utils.castView(view, R.id.button_search, "field 'buttonSearch'", ImageView.class);
        view2131230800 = view;
        // The debouncing listener keeps rapid repeat taps from each calling search().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHint = Utils.findRequiredViewAsType(source, R.id.recycler_view_hint, "field 'recyclerViewHint'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.spinnerCat = Utils.findRequiredViewAsType(source, R.id.item_cat, "field 'spinnerCat'", Spinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means unbind already ran; the exception stops a double clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.buttonSearch = null;
        target.recyclerView = null;
        target.recyclerViewHint = null;
        target.refreshLayout = null;
        target.spinnerCat = null;
        target.toolbar = null;

        // The listener holds the activity through target, so removing it here releases the
        // activity along with the other fields.
        view2131230800.setOnClickListener(null);
        view2131230800 = null;
    }
}
