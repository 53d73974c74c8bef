/*
 * Drives the catalogue list inside MainActivity against the local server. It covers what a row
 * shows, the hand-off to the detail screen, paging by scrolling, pull to refresh, and the sort and
 * category dialogs reached through menu ids 1 and 2.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrovex.addons.all.pe.glgl.mod.Mod;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class FragmentModesTest extends CatalogueTest {
    private MainActivity main;
    private RecyclerView list;

    /**
     * Each test starts once the first page of five rows is shown.
     */
    @Before
    public void openFirstPage() throws InterruptedException {
        main = Robolectric.setupActivity(MainActivity.class);
        list = main.findViewById(R.id.recycler_view);
        waitFor(() -> titles(list).size() == 5);
    }

    @Test
    public void rowsShowTheModAndItsButtonOpensTheDetail() {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Sports Car Addon", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("addons", ((TextView) row.itemView.findViewById(R.id.item_type)).getText().toString());
        assertEquals("4.6", ((TextView) row.itemView.findViewById(R.id.item_rating_count)).getText().toString());
        assertEquals("15200", ((TextView) row.itemView.findViewById(R.id.item_downloads)).getText().toString());

        row.itemView.findViewById(R.id.item_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ModActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sports Car Addon", ((Mod) next.getSerializableExtra("mod")).getTitle());
    }

    @Test
    public void scrollingAppendsTheNextPageAndPullingReloadsThePageOne() throws Exception {
        // Pages hold five rows, so ten rows means exactly one more page was appended; index 9 is
        // the last row of page two.
        scrollUntil(list, main.findViewById(R.id.swipe_layout), 10);
        assertEquals("Animatronics Addon", titles(list).get(9));

        pullToRefresh(main.findViewById(R.id.swipe_layout));
        // Refresh replaces the list instead of appending, so the count falls back to five and page
        // one's first row leads again.
        waitFor(() -> titles(list).size() == 5);
        assertEquals("Sports Car Addon", titles(list).get(0));
    }

    @Test
    public void sortAndCategoryPicksReloadTheList() throws InterruptedException {
        // Category entry 2 is Maps in Utils' arrays, and only four mods remain.
        shadowOf(main).clickMenuItem(2);
        pick(2);
        waitFor(() -> titles(list).size() == 4);
        assertEquals(Arrays.asList("Modern House Addon", "Night City Addon", "Mansion Map Addon", "Castle Map Addon"), titles(list));

        shadowOf(main).clickMenuItem(1);
        // Sort entry 1 is views, so the wait looks for the reordered first two rows instead of a
        // count.
        pick(1);
        waitFor(() -> titles(list).get(0).equals("Modern House Addon") && titles(list).get(1).equals("Castle Map Addon"));
    }

    /**
     * Clicks a dialog entry as a tap would; performItemClick needs the entry's view, so it is
     * built for that position.
     */
    private static void pick(int position) {
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }
}
