package com.solrovex.addons.all.pe.glgl;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds what the screens share: the catalogue client, the database, and whether ads are shown.
 */
public class App extends Application {
    private static App instance;
    private static RetrofitApi retrofitApi;
    private AppDatabase database;
    private InterstitialAd interstitialAd;
    private boolean showAd = false;

    public static App getInstance() {
        return instance;
    }

    public static RetrofitApi getRetrofitApi() {
        return retrofitApi;
    }

    /**
     * The catalogue server's address; the system property "catalogue.server" points the app at
     * another one.
     */
    public static String getServer() {
        return System.getProperty("catalogue.server", "http://203.0.113.10/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Redirects are not followed, so SplashActivity can read the redirect's Location header.
        retrofitApi = new Retrofit.Builder()
                .baseUrl(getServer())
                .client(new OkHttpClient.Builder().followRedirects(false).build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitApi.class);
        database = Room.databaseBuilder(this, AppDatabase.class, "mods").allowMainThreadQueries().build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * Shows the interstitial only while ads are on and once it has loaded.
     */
    public void showInter() {
        if (showAd && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void loadInter() {
        if (!showAd) return;
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.inter_1));
        }
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
