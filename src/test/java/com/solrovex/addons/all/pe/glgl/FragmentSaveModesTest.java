/*
 * Checks the saved list against the database. When the tab opens, a row whose file is missing is
 * dropped from both the list and the table, and the remaining row opens the detail or deletes
 * itself.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.solrovex.addons.all.pe.glgl.mod.SaveMod;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

public class FragmentSaveModesTest extends CatalogueTest {
    @Test
    public void listsSavedModsWithFilesDeletesTheOthersAndOpensOrDeletesARow() throws IOException {
        UserDao dao = App.getInstance().getDatabase().getUserDao();
        // Only the first record has a file on disk; the second points at a path that was never
        // created.
        File kept = createFile("kept.mcaddon");
        dao.insert(new SaveMod("Kept Addon", null, kept.getPath(), "{\"title\":\"Kept Addon\"}"));
        dao.insert(new SaveMod("Gone Addon", null, new File(kept.getParent(), "gone.mcaddon").getPath(), "{\"title\":\"Gone Addon\"}"));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.tabLayout.getTabAt(1).select();
        // The tab's fragment commit runs on the main looper, so it is idled before the fragment's
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The table shrank too, so the missing-file row was deleted, not merely hidden.
        assertEquals(1, dao.getAllSave().size());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ModActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kept Addon", ((Mod) detail.getSerializableExtra("mod")).getTitle());

        // Delete removes the row from the adapter and the table at once, with no confirm step.
        row.findViewById(R.id.item_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(dao.getAllSave().isEmpty());
    }
}
