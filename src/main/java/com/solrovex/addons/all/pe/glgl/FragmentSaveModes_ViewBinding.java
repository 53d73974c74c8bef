/*
 * Attaches FragmentSaveModes' recycler_view to its recyclerView field when built, and clears that
 * field on unbind.
 */
package com.solrovex.addons.all.pe.glgl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FragmentSaveModes_ViewBinding implements Unbinder {
  private FragmentSaveModes target;

  public FragmentSaveModes_ViewBinding(FragmentSaveModes target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSaveModes target = this.target;
    // Nulling target before clearing makes unbind one-shot, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
