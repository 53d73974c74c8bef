/*
 * Connects the views of a ModActivity layout to the activity's fields, and later clears them
 * again. The one-argument constructor searches the window's decor view, so it must run after the
 * activity has set its content view. The two-argument constructor looks up each id under source,
 * checks the view's type and assigns it to the matching field. A missing id or a wrong type fails
 * right away with an exception naming the field, not later when the field is first used. unbind
 * undoes every assignment; it may run only once per binding.
 */
package com.solrovex.addons.all.pe.glgl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModActivity_ViewBinding implements Unbinder {
    private ModActivity target;

    @UiThread
    public ModActivity_ViewBinding(ModActivity target) {
        // The decor view is the root of the whole window, so any id inside the content set by
        // setContentView can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModActivity_ViewBinding(ModActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist and to have the stated type; the text argument names
        // the field in the exception when it does not.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'textType'", TextView.class);
        target.textMcVersion = Utils.findRequiredViewAsType(source, R.id.item_mc_version, "field 'textMcVersion'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
        target.textDownloads = Utils.findRequiredViewAsType(source, R.id.item_downloads, "field 'textDownloads'", TextView.class);
        target.textRating = Utils.findRequiredViewAsType(source, R.id.item_rating_count, "field 'textRating'", TextView.class);
        target.textText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'textText'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", TextView.class);
        target.textRef = Utils.findRequiredViewAsType(source, R.id.item_ref, "field 'textRef'", TextView.class);
        target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", LinearLayout.class);
        target.layoutDownloads = Utils.findRequiredViewAsType(source, R.id.layout_downloads, "field 'layoutDownloads'", LinearLayout.class);
        target.templateView = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'templateView'", TemplateView.class);
        target.templateView2 = Utils.findRequiredViewAsType(source, R.id.my_template_2, "field 'templateView2'", TemplateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModActivity target = this.target;
        // A null target means unbind has already run. A second call throws here, before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped first, so this binding no longer holds on to it
        // even though the local copy is still used below.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no references to its
        // old views once it is unbound.
        target.toolbar = null;
        target.textType = null;
        target.textMcVersion = null;
        target.imageView = null;
        target.textDownloads = null;
        target.textRating = null;
        target.textText = null;
        target.textTitle = null;
        target.textRef = null;
        target.layoutImages = null;
        target.layoutDownloads = null;
        target.templateView = null;
        target.templateView2 = null;
    }
}
