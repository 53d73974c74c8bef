/*
 * Runs the real launch path under Robolectric against the local catalogue server. The intent
 * SplashActivity starts next is replayed into a fresh MainActivity. The test waits until the first
 * page's rows arrive, then prints the toolbar title, the ad state, the tabs and the row titles.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start (README): the host's part. Launches SplashActivity on a device with Play services,
 * follows the app to MainActivity and prints what the main screen shows.
 */
@Config(shadows = ShadowGoogleApiAvailability.class)
public class AppStart extends CatalogueTest {
    @Test
    public void start() throws InterruptedException {
        // Set only when not already given, so a value passed to the run is kept.
        if (System.getProperty("catalogue.redirect") == null) {
            System.setProperty("catalogue.redirect", "market://details?id=com.solrovex.addons.all.pe.glgl");
        }
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Polls until the list adapter holds at least one mod, meaning the first page has loaded.
        waitFor(() -> !titles(main.findViewById(R.id.recycler_view)).isEmpty());

        System.out.println("== " + main.toolbar.getTitle() + " (ads " + (App.getInstance().isShowAd() ? "on" : "off") + ")");
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = main.tabLayout.getTabAt(i);
            System.out.println("tab: " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        for (String title : titles(main.findViewById(R.id.recycler_view))) System.out.println("row: " + title);
    }
}
