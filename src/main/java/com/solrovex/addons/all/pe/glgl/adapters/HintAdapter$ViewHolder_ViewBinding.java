/*
 * Wires a HintAdapter.ViewHolder's title field to its TextView in the row view and clears it again
 * on unbind. The binding keeps the holder until unbind runs, and unbind may run only once.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrovex.addons.all.pe.glgl.R;

public class HintAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HintAdapter.ViewHolder target;

  @UiThread
  public HintAdapter$ViewHolder_ViewBinding(HintAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
