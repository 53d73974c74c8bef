/*
 * Stand-in for the ads SDK, which no registry serves: only the members the app calls.
 * Callbacks of an ad's life; the stand-in only ever reports a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
