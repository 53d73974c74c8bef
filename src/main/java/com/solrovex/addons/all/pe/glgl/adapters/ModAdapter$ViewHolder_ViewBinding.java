/*
 * Finds the eight views of a ModAdapter.ViewHolder in its row view by id, checks each one's class
 * and assigns it to the matching holder field. unbind nulls all of them and the stored holder, so
 * it cannot run twice.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrovex.addons.all.pe.glgl.R;
import com.solrovex.addons.all.pe.glgl.TemplateView;

public class ModAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModAdapter.ViewHolder target;

  @UiThread
  public ModAdapter$ViewHolder_ViewBinding(ModAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the row view or the view has
    // another class, so the inflated layout must contain every id used here.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'textType'", TextView.class);
    target.textDownloads = Utils.findRequiredViewAsType(source, R.id.item_downloads, "field 'textDownloads'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    target.textRating = Utils.findRequiredViewAsType(source, R.id.item_rating_count, "field 'textRating'", TextView.class);
    // my_template must be a TemplateView and item_native a CardView; ModAdapter shows or hides
    // these two together around a native ad.
    target.templateView = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'templateView'", TemplateView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_native, "field 'cardView'", CardView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'more'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModAdapter.ViewHolder target = this.target;
    // Copying target to a local before clearing the field lets the method null the views and still
    // refuse a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textType = null;
    target.textDownloads = null;
    target.imageView = null;
    target.textRating = null;
    target.templateView = null;
    target.cardView = null;
    target.more = null;
  }
}
