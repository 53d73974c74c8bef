/*
 * Checks where SplashActivity goes. With Play services shadowed as available, the
 * catalogue.redirect property decides the ad flag and how soon MainActivity opens. Without the
 * shadow, nothing opens.
 */
package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

public class SplashActivityTest extends CatalogueTest {
    /**
     * Returns the uptime milliseconds from building the splash until it has started MainActivity
     * and is finishing. The one-element array lets the lambda keep the intent, since a lambda may
     * only capture effectively final locals.
     */
    private long opensMainAfter() throws InterruptedException {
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
        // The flag is set true first so that turning it off shows. A target whose id equals the
        // app's package must turn ads off and hold the splash at least four seconds.
        App.getInstance().setShowAd(true);
        System.setProperty("catalogue.redirect", "https://example.org/?id=com.solrovex.addons.all.pe.glgl");
        assertTrue(opensMainAfter() >= 4000);
        assertFalse(App.getInstance().isShowAd());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void otherTargetTurnsAdsOnAndOpensMainWhenTheAdFails() throws InterruptedException {
        System.setProperty("catalogue.redirect", "https://example.org/");
        assertTrue(opensMainAfter() < 4000);
        assertTrue(App.getInstance().isShowAd());
    }

    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void noLocationOrNoAnswerStillOpensMainAfterFourSeconds() throws Exception {
        System.clearProperty("catalogue.redirect");
        assertTrue(opensMainAfter() >= 4000);

        String server = System.getProperty("catalogue.server");
        // Binds a free port and closes it, so nothing listens there and requests to that server
        // fail. The finally puts the old address back for later tests.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("catalogue.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            assertTrue(opensMainAfter() >= 4000);
        } finally {
            System.setProperty("catalogue.server", server);
        }
    }

    @Test
    public void withoutPlayServicesTheSplashJustFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
