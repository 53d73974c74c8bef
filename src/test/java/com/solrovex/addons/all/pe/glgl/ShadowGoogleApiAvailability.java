/*
 * A Robolectric shadow: tests that name it in @Config get SUCCESS from
 * isGooglePlayServicesAvailable for any context.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part: a simulated device that has Play services.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // SplashActivityTest's one test without this shadow expects the splash to finish without
        // opening anything.
        return ConnectionResult.SUCCESS;
    }
}
