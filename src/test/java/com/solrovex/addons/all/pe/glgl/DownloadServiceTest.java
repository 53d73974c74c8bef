/*
 * Runs DownloadService's work synchronously against the local catalogue server and checks both
 * outcomes. A whole file is saved, recorded and shown as installable; a failed fetch leaves
 * nothing behind.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.solrovex.addons.all.pe.glgl.mod.SaveMod;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class DownloadServiceTest extends CatalogueTest {
    /**
     * Storage is granted before each test so the download row's click starts the service instead
     * of asking for permission.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * onHandleIntent runs on the calling thread, so the download has ended when it returns; idling
     * the main looper then delivers the progress broadcasts sent meanwhile.
     */
    private static void run(Intent intent) {
        Robolectric.buildService(DownloadService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheFileShowsInstallAndSavesTheMod() throws InterruptedException {
        ModActivity activity = ModActivityTest.open(ModActivityTest.MOD);
        activity.layoutDownloads.getChildAt(0).performClick();
        // The click only queued the service start; the intent it queued is replayed here.
        run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        assertEquals("INSTALL", ModActivityTest.state(activity));
        assertEquals(View.VISIBLE, activity.layoutDownloads.getChildAt(0).findViewById(R.id.text_add).getVisibility());
        File file = FileUtil.getFile(activity, "sports_car_addon.mcaddon");
        assertTrue(file.length() > 0);
        List<SaveMod> saved = App.getInstance().getDatabase().getUserDao().getAllSave();
        assertEquals(1, saved.size());
        assertEquals("Sports Car Addon", saved.get(0).getTitle());
        assertEquals(file.getPath(), saved.get(0).getPatch());
        // The stored JSON keeps the whole Mod, its downloads included.
        assertEquals("Sports Car Addon", new Gson().fromJson(saved.get(0).getMod(), Mod.class).getDownloads().get(0).getTitle());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndNoSavedMod() {
        // A path the test expects the server not to have, so the service takes its IOException
        // branch.
        String url = System.getProperty("catalogue.server") + "files/missing.mcaddon";
        Mod mod = new Gson().fromJson("{\"title\":\"Missing\",\"downloads\":[{\"fileName\":\"missing.mcaddon\",\"url\":\"" + url + "\"}]}", Mod.class);
        run(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("mod", mod).putExtra("position", 0));

        File file = FileUtil.getFile(RuntimeEnvironment.getApplication(), "missing.mcaddon");
        assertFalse(file.exists());
        // The .part file must be gone too, not only the final name.
        assertFalse(new File(file.getPath() + ".part").exists());
        assertTrue(App.getInstance().getDatabase().getUserDao().getAllSave().isEmpty());
    }
}
