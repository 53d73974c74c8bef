/*
 * A WebView with a transparent background and no scrollbars, so whatever it loads sits on top of
 * the layout behind it. Every constructor calls init, so the view gets the same setup whether it
 * is built in code or inflated from XML.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProgressIndex extends WebView {
    public ProgressIndex(Context context) {
        super(context);
        init();
    }

    public ProgressIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setBackgroundColor(Color.TRANSPARENT);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
