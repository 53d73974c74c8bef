/*
 * Binds a SaveModAdapter.ViewHolder's title, type, image and delete button fields to views found
 * by id in its row view. unbind nulls those fields along with the stored holder.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrovex.addons.all.pe.glgl.R;

public class SaveModAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaveModAdapter.ViewHolder target;

  @UiThread
  public SaveModAdapter$ViewHolder_ViewBinding(SaveModAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'textType'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    // The view with id item_delete must be a Button; a missing or differently typed view makes the
    // lookup throw.
    target.delete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveModAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textType = null;
    target.imageView = null;
    target.delete = null;
  }
}
