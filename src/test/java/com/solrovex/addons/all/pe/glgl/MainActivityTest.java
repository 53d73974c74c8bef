/*
 * Checks MainActivity's wiring: two tabs with the catalogue list first, menu ids 2 and 1 opening
 * the category and sort dialogs on Utils' first names, id 3 starting SearchActivity, and the
 * second tab swapping in the saved list.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends CatalogueTest {
    @Test
    public void tabsSwitchListsAndMenuOpensDialogsAndSearch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, main.tabLayout.getTabCount());
        assertTrue(fragment(main) instanceof FragmentModes);

        shadowOf(main).clickMenuItem(2);
        assertEquals("All", firstChoice());
        shadowOf(main).clickMenuItem(1);
        assertEquals("Newest", firstChoice());
        shadowOf(main).clickMenuItem(3);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.tabLayout.getTabAt(1).select();
        // The replace commit runs on the looper, so it is idled before the container is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(main) instanceof FragmentSaveModes);
    }

    /**
     * Reads entry 0 of the latest dialog, so each call must follow the click that opened it.
     */
    private static Object firstChoice() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getListView().getAdapter().getItem(0);
    }

    private static Fragment fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
