/*
 * Checks under Robolectric that a new ProgressIndex, built with only the application context, has
 * a transparent background and neither scroll bar enabled.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressIndexTest {
    @Test
    public void isTransparentWithoutScrollbars() {
        ProgressIndex view = new ProgressIndex(RuntimeEnvironment.getApplication());
        // Read through Robolectric's shadow of the view rather than from ProgressIndex itself.
        assertEquals(Color.TRANSPARENT, shadowOf(view).getBackgroundColor());
        assertFalse(view.isHorizontalScrollBarEnabled());
        assertFalse(view.isVerticalScrollBarEnabled());
    }
}
