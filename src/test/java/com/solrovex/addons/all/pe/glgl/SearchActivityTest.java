/*
 * Drives SearchActivity through its hint list, the Enter key, the search button, the category
 * spinner and the home item, checking the titles the results list shows. Each test gets a fresh
 * activity from open, and waitFor, titles and scrollUntil are inherited from CatalogueTest.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class SearchActivityTest extends CatalogueTest {
    private SearchActivity search;

    @Before
    public void open() {
        search = Robolectric.setupActivity(SearchActivity.class);
    }

    @Test
    public void hintEnterAndButtonSearchTheTextAndHomeCloses() throws InterruptedException {
        assertEquals(10, search.recyclerViewHint.getAdapter().getItemCount());
        assertEquals(View.GONE, search.refreshLayout.getVisibility());

        // Position 1 of the hint list is expected to hold the word house. Clicking it must fill
        // the field, hide the hints and start the search with no key press or button.
        RecyclerView.ViewHolder house = search.recyclerViewHint.findViewHolderForAdapterPosition(1);
        house.itemView.performClick();
        assertEquals("house", search.editText.getText().toString());
        assertEquals(View.GONE, search.recyclerViewHint.getVisibility());
        waitFor(() -> titles(search.recyclerView).equals(Collections.singletonList("Modern House Addon")));

        search.editText.setText("city");
        // An Enter key-down sent to the field alone must start a search.
        search.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> titles(search.recyclerView).equals(Collections.singletonList("Night City Addon")));

        search.editText.setText("skin");
        search.buttonSearch.performClick();
        waitFor(() -> titles(search.recyclerView).size() == 3);

        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    @Test
    public void aNewSearchStartsAgainAtPageOne() throws Exception {
        search.editText.setText("addon");
        search.search();
        scrollUntil(search.recyclerView, search.refreshLayout, 15);

        search.editText.setText("car");
        search.search();
        // The addon results were scrolled first, so this exact two-title list fails if pages
        // loaded for the earlier search were kept.
        waitFor(() -> titles(search.recyclerView).equals(Arrays.asList("Sports Car Addon", "Police Car Addon")));
    }

    @Test
    public void aCategoryPickSearchesAgainOnlyWithText() throws InterruptedException {
        search.spinnerCat.setSelection(3);
        // Runs the main looper's pending tasks so the spinner pick has been handled before the
        // checks. With an empty field, the pick must leave the hints showing and the results
        // empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.recyclerViewHint.getVisibility());
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());

        search.editText.setText("addon");
        search.spinnerCat.setSelection(4);
        waitFor(() -> titles(search.recyclerView).equals(Arrays.asList("Realistic Water Addon", "Pixel Textures Addon")));
    }
}
