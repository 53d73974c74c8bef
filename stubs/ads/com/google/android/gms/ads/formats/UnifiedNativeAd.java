/*
 * Stand-in for the ads SDK, which no registry serves: only the members the app calls.
 * The stand-in never fills an ad, so nothing makes one.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }

    public abstract String getHeadline();
}
