/*
 * Launch screen that decides whether to show an interstitial ad before opening MainActivity. It
 * closes at once if Google Play services are not available. Otherwise it calls the server's
 * redirect endpoint and reads the Location header of the reply. A target that contains this app's
 * package name turns ads off and opens the main screen after 4 seconds. Any other target turns ads
 * on and loads an interstitial; a failed load, or the user closing the ad, moves on. One Handler
 * and one Runnable carry the timed path, and the ad callbacks and onDestroy cancel that Runnable
 * so it cannot open the main screen a second time or after the splash has gone.
 */
package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private Handler handler = new Handler();
    private SharedPreferences preferences;
    private InterstitialAd interstitialAd;
    /**
     * A single shared instance, because removeCallbacks only cancels the exact Runnable that was
     * posted.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startMain();
        }
    };

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status, such as missing, outdated
     * or disabled services, gives false.
     */
    public static boolean checkGooglePlayServiceAvailability(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SplashActivity.checkGooglePlayServiceAvailability(SplashActivity.this)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The ads SDK is set up before any InterstitialAd is built below.
            MobileAds.initialize(this);
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);
            setAnimation();
            interstitialAd = new InterstitialAd(SplashActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.inter_1));

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Without an ad the splash moves straight on to the main screen.
                    super.onAdFailedToLoad(errorCode);
                    Log.e("tr", "error " + errorCode);
                    handler.removeCallbacks(runnable);
                    startMain();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // No ad is shown once the activity is already finishing.
                    if(!isFinishing()){
                        handler.removeCallbacks(runnable);
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad is the normal way forward on the ad path.
                    super.onAdClosed();
                    handler.removeCallbacks(runnable);
                    startMain();
                }
            });

            // App.getServer() plus "redirect" gives a full URL, which @Url uses in place of the
            // base URL for this one call.
            App.getRetrofitApi().getRedirect(App.getServer() + "redirect").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response != null) {
                        // The redirect target decides whether ads are shown
                        String url = response.headers().get("Location");
                        // With no Location header, or on failure, ads stay as they are and the
                        // next screen opens after 4 seconds.
                        if (url != null) {
                            // Example: if the package name is com.example.app and Location holds
                            // com.example.app, ads are turned off; any other target turns them on.
                            if (url.contains(getPackageName())) {
                                // The flag is stored on the App instance.
                                App.getInstance().setShowAd(false);
                                handler.postDelayed(runnable, 4000L);
                            } else {
                                App.getInstance().setShowAd(true);
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        } else {
                            handler.postDelayed(runnable, 4000L);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    handler.postDelayed(runnable, 4000L);
                }
            });
        } else {
            // Without Play services nothing else starts; the app just closes.
            finish();
        }
    }

    /**
     * finish removes the splash from the back stack, so Back from the main screen does not return
     * to it.
     */
    private void startMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    public void setAnimation() {
        // Slides in and out from the left edge over 400 ms, slowing as it moves; the same
        // transition is used for entering and leaving.
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(400);
        slide.setInterpolator(new DecelerateInterpolator());
        getWindow().setExitTransition(slide);
        getWindow().setEnterTransition(slide);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending 4-second timer so a destroyed splash does not start the main screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
