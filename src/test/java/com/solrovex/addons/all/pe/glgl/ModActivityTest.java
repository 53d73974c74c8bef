/*
 * Drives ModActivity from a Mod passed as an intent extra, as a list row does, while the local
 * catalogue server supplies the full page. It covers the fields and images shown, the ad frames,
 * the progress receiver when the screen closes early, and the storage request before a download.
 * It also covers the install path: the store page when the game is absent, or the file handed to
 * the game through the app's FileProvider after a notice that can be turned off.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

public class ModActivityTest extends CatalogueTest {
    /**
     * The short form only, without text, images or downloads; the detail page must fetch those.
     */
    static final String MOD = "{\"title\":\"Sports Car Addon\",\"support\":\"1.16+\",\"category\":\"addons\",\"rates\":\"4.6\"}";
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** Opens the detail of a mod as a list row hands it on, and waits for its page. */
    static ModActivity open(String json) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModActivity.class);
        intent.putExtra("mod", new Gson().fromJson(json, Mod.class));
        ModActivity activity = Robolectric.buildActivity(ModActivity.class, intent).setup().get();
        // One download row means the full page has arrived.
        waitFor(() -> activity.layoutDownloads.getChildCount() == 1);
        return activity;
    }

    /**
     * The first download row's action label, trimmed: DOWNLOAD when no file exists at opening,
     * INSTALL when one does.
     */
    static String state(ModActivity activity) {
        return ((TextView) activity.layoutDownloads.getChildAt(0).findViewById(R.id.item_action)).getText().toString().trim();
    }

    @Test
    public void showsTheModAndItsPageWithNativeAdsHiddenUntilOneComes() throws InterruptedException {
        // With ads on, both native ad frames still start GONE.
        app.setShowAd(true);
        ModActivity activity = open(MOD);
        assertEquals("Sports Car Addon", activity.getSupportActionBar().getTitle());
        assertEquals("1.16+", activity.textMcVersion.getText().toString());
        assertEquals("addons", activity.textType.getText().toString());
        assertTrue(activity.textText.getText().toString().contains("adds new things"));
        assertEquals(2, activity.layoutImages.getChildCount());
        assertEquals("DOWNLOAD", state(activity));
        assertEquals(View.GONE, activity.templateView.getVisibility());
        assertEquals(View.GONE, activity.templateView2.getVisibility());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closedBeforeItsPageArrivesItListensForNoProgress() throws InterruptedException {
        Intent intent = new Intent(app, ModActivity.class);
        intent.putExtra("mod", new Gson().fromJson(MOD, Mod.class));
        // Destroyed right after create, before the page request can answer.
        Robolectric.buildActivity(ModActivity.class, intent).create().destroy();
        // About a second of real time, with the looper idled each step, so a late reply still gets
        // delivered.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Had the late reply registered the progress receiver, it would be listed here.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("message_progress")));
    }

    @Test
    public void downloadStartsOnceStoragePermissionIsGranted() throws InterruptedException {
        ModActivity activity = open(MOD);
        activity.layoutDownloads.getChildAt(0).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));

        // -1 is PERMISSION_DENIED for both, so no service may start.
        activity.onRequestPermissionsResult(155, asked, new int[]{-1, -1});
        assertNull(shadowOf(app).getNextStartedService());

        // Both the app-level grant and the 0 results (PERMISSION_GRANTED) are supplied before the
        // service start is checked.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(155, asked, new int[]{0, 0});
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("Sports Car Addon", ((Mod) service.getSerializableExtra("mod")).getTitle());
        assertEquals(0, service.getIntExtra("position", -1));
    }

    @Test
    public void installWithoutTheGameOffersItsStorePage() throws Exception {
        ModActivity activity = open(MOD);
        // Made after the page loaded; the click still takes the install path and opens the dialog.
        createFile("sports_car_addon.mcaddon");
        activity.layoutDownloads.getChildAt(0).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // No game package is installed here, so confirming leads to the game's store page.
        assertEquals("market://details?id=com.mojang.minecraftpe", store.getDataString());
    }

    @Test
    public void installHandsTheFileToTheGameAfterTheNoticeUntilItIsTurnedOff() throws Exception {
        // Registers the game's package with the shadow package manager so it counts as installed.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        File file = createFile("sports_car_addon.mcaddon");
        ModActivity activity = open(MOD);
        assertEquals("INSTALL", state(activity));

        activity.layoutDownloads.getChildAt(0).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertHandedToGame(shadowOf(activity).getNextStartedActivity(), file);
        activity.layoutDownloads.getChildAt(0).performClick();
        // The negative button also hands the file over, and stores false under black_uot.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertHandedToGame(shadowOf(activity).getNextStartedActivity(), file);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("black_uot", true));

        // With the preference off, a click opens no new dialog: the latest one is still the old
        // notice, and the file goes straight to the game.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        activity.layoutDownloads.getChildAt(0).performClick();
        assertEquals(notice, ShadowDialog.getLatestDialog());
        assertHandedToGame(shadowOf(activity).getNextStartedActivity(), file);
    }

    /**
     * Presses a button of the latest dialog and idles the looper so its effects land before the
     * next check.
     */
    private static void click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The authority is the app's package plus .provider, as Utils.installMod builds it, and the
     * read grant flag lets the game open the URI.
     */
    private static void assertHandedToGame(Intent intent, File file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.mojang.minecraftpe", intent.getPackage());
        assertEquals("content://com.solrovex.addons.all.pe.glgl.provider/files/" + file.getName(), intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
