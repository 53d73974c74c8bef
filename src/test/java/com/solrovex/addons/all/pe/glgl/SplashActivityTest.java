package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class SplashActivityTest extends CatalogueTest {
    private long opensMainAfter(String redirect) throws InterruptedException {
        System.setProperty("catalogue.redirect", redirect);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return SystemClock.uptimeMillis() - start;
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void targetWithPackageTurnsAdsOffAndOpensMainAfterFourSeconds() throws InterruptedException {
        App.getInstance().setShowAd(true);
        assertTrue(opensMainAfter("https://example.org/?id=com.solrovex.addons.all.pe.glgl") >= 4000);
        assertFalse(App.getInstance().isShowAd());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void otherTargetTurnsAdsOnAndOpensMainWhenTheAdFails() throws InterruptedException {
        assertTrue(opensMainAfter("https://example.org/") < 4000);
        assertTrue(App.getInstance().isShowAd());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void noLocationLeavesTheSplashUp() throws InterruptedException {
        System.clearProperty("catalogue.redirect");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutPlayServicesTheSplashJustFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
