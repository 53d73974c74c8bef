/*
 * Shows the detail page of one mod passed in the intent and lets the user download and install its
 * files. onCreate fills the header from the intent's Mod, then fetches the full page and builds
 * one row per download in layoutDownloads, in the order of the mod's download list. A receiver for
 * "message_progress" later finds rows by that index to show progress. Tapping a row calls install,
 * which either installs a file already on disk or gets storage permission and starts
 * DownloadService. The receiver is registered only after the page loads and is unregistered in
 * onDestroy.
 */
package com.solrovex.addons.all.pe.glgl;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solrovex.addons.all.pe.glgl.mod.Image;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.item_type)
    TextView textType;
    @BindView(R.id.item_title)
    TextView textTitle;
    @BindView(R.id.item_image)
    ImageView imageView;
    @BindView(R.id.item_mc_version)
    TextView textMcVersion;
    @BindView(R.id.item_rating_count)
    TextView textRating;
    @BindView(R.id.item_downloads)
    TextView textDownloads;
    @BindView(R.id.item_text)
    TextView textText;
    @BindView(R.id.layout_downloads)
    LinearLayout layoutDownloads;
    @BindView(R.id.layout_images)
    LinearLayout layoutImages;
    @BindView(R.id.my_template)
    TemplateView templateView;
    @BindView(R.id.my_template_2)
    TemplateView templateView2;

    @BindView(R.id.item_ref)
    TextView textRef;

    /**
     * Rebuilt on each enablePermissions call with whichever storage permissions are still missing.
     */
    private List<String> permissionList;
    /**
     * Set once in onCreate; install checks it before installing anything.
     */
    private boolean mcInstalled = false;
    /**
     * Package name used both for the installed check and for the store link.
     */
    private String mc = "com.mojang.minecraftpe";
    /**
     * Request code that ties onRequestPermissionsResult back to the request made in
     * enablePermissions.
     */
    private final int PERMISSION_KEY = 155;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Summary Mod from the intent; it must be present, since onCreate reads its title right away.
     */
    private Mod item;
    /**
     * Stashed by enablePermissions together with mod so a later permission grant can retry the
     * same download.
     */
    private int position;
    private Mod mod;

    /**
     * Holds the "black_uot" flag that decides whether install shows the warning dialog first.
     */
    private SharedPreferences preferences;

    /**
     * The Mod goes in as a serializable extra, and onCreate reads it back with
     * getSerializableExtra under the same "mod" key.
     */
    public static void showActivity(Context context, Mod item) {
        Intent intent = new Intent(context, ModActivity.class);
        intent.putExtra("mod", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().showInter();
        App.getInstance().loadInter();
        setContentView(R.layout.activity_mod);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        item = (Mod) getIntent().getSerializableExtra("mod");

        // Check whether the game is installed
        try {
            // getPackageInfo throws NameNotFoundException when the game is absent. That leaves
            // mcInstalled false, which makes install offer the store page.
            getPackageManager().getPackageInfo(mc, 0);
            mcInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        actionBar.setTitle(item.getTitle());
        textTitle.setText(item.getTitle());
        textMcVersion.setText(item.getSupport());
        textType.setText(item.getCategory());
        imageLoader.displayImage(item.getImage(), imageView);
        textDownloads.setText(item.getRates());
        // The page request takes the summary item; its response supplies the text, screenshots and
        // download list.
        App.getRetrofitApi().getPage(item).enqueue(new Callback<Mod>() {
            @Override
            public void onResponse(Call<Mod> call, Response<Mod> response) {
                Mod mod = response.body();
                // With no body, or with the activity already destroyed, nothing is built and no
                // receiver is registered.
                if (mod == null || isDestroyed()) return;
                textText.setText(Html.fromHtml(mod.getText()));
                // Clearing first keeps the containers from gaining duplicate children.
                layoutImages.removeAllViews();
                for (Image url : mod.getImages()) {
                    ImageView image = (ImageView) LayoutInflater.from(ModActivity.this).inflate(R.layout.item_image, layoutImages, false);
                    imageLoader.displayImage(url.getUrl(), image);
                    layoutImages.addView(image);
                }
                layoutDownloads.removeAllViews();
                // Row i in layoutDownloads must stay download i, because the progress receiver
                // looks rows up with getChildAt(i).
                for (int i = 0; i < mod.getDownloads().size(); i++) {
                    com.solrovex.addons.all.pe.glgl.mod.Download download = mod.getDownloads().get(i);
                    // With attachToRoot false the parent only supplies layout parameters; the row
                    // is attached to layoutDownloads below.
                    View holder = LayoutInflater.from(ModActivity.this).inflate(R.layout.item_download, layoutImages, false);
                    ProgressBar bar = holder.findViewById(R.id.progress_bar);
                    TextView textButtonInstall = holder.findViewById(R.id.text_button_install);
                    TextView textState = holder.findViewById(R.id.item_action);
                    TextView textAdd = holder.findViewById(R.id.text_add);
                    textButtonInstall.setText(download.getTitle());


                    // When the file is already on disk, the row starts finished: full bar, the add
                    // label shown and the INSTALL state.
                    if (FileUtil.getFile(ModActivity.this, download.getFileName()).exists() ) {
                        textAdd.setVisibility(View.VISIBLE);
                        bar.setProgress(100);
                        textState.setText("INSTALL");
                    } else {
                        textState.setText("DOWNLOAD");
                    }
                    // Captured as a final copy for the click listener; the click uses the mod from
                    // this response, which shadows the field of the same name.
                    final int p = i;
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            install(mod, p);
                        }
                    });
                    layoutDownloads.addView(holder);
                }

                // Updates the download rows from the progress broadcasts
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The extra is read as this package's Download type; messages without one,
                        // or without an id, are ignored.
                        final Download mess = (Download) intent.getSerializableExtra("item");
                        if (mod == null || mod.getDownloads() == null || mess == null || mess.getId() == null)
                            return;
                        for (int i = 0; i < mod.getDownloads().size(); i++) {
                            com.solrovex.addons.all.pe.glgl.mod.Download download = mod.getDownloads().get(i);
                            // A row matches when the message id contains the download's file name
                            // as a substring, so one message updates every row whose file name it
                            // contains.
                            if (mess.getId().contains(download.getFileName())) {
                                View holder = layoutDownloads.getChildAt(i);
                                ProgressBar bar = holder.findViewById(R.id.progress_bar);

                                bar.setProgress(mess.getProgress());
                                TextView textState = holder.findViewById(R.id.item_action);
                                TextView textAdd = holder.findViewById(R.id.text_add);
                                textState.setText("LOADING (" + mess.getProgress() + " %) ");
                                // Each matching message shows its percentage; at exactly 100 the
                                // row switches to the INSTALL state, the add label appears and an
                                // interstitial is requested.
                                if (mess.getProgress() == 100) {
                                    App.getInstance().showInter();
                                    textAdd.setVisibility(View.VISIBLE);
                                    textState.setText("INSTALL");
                                }

                            }

                        }
                    }
                };
                // Registered only here, after a successful page response, so onDestroy must handle
                // a null receiver.
                registerReceiver(receiver, new IntentFilter("message_progress"));


            }

            @Override
            public void onFailure(Call<Mod> call, Throwable t) {
            }
        });


        // Two independent loaders use the same ad unit, and each fills its own template; a
        // template is made visible only when its ad arrives, and a failure leaves it untouched.
        if (App.getInstance().isShowAd()) {
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.nativ))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            templateView.setVisibility(View.VISIBLE);
                            templateView.setNativeAd(nativeAd);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
            AdLoader adLoader2 = new AdLoader.Builder(this, getResources().getString(R.string.nativ))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            templateView2.setVisibility(View.VISIBLE);
                            templateView2.setNativeAd(nativeAd);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            adLoader2.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Null until the page response arrives.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {
        // The null check covers a failed page request or the activity closing before the response
        // came.
        if (receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Decides by whether the chosen download's file is on disk. If the file is present, it is
     * installed, unless the game is missing or the warning dialog still applies. If it is absent,
     * the permission and download path starts.
     */
    public void install(Mod item, int position) {
        File file = FileUtil.getFile(this, item.getDownloads().get(position).getFileName());
        if (file.exists()) {
            if (!mcInstalled) {
                // The positive button only opens the game's store page; nothing is installed on
                // this path.
                new AlertDialog.Builder(this).setTitle("Minecraft game not found").setMessage(R.string.warnning_installed_version_low).setPositiveButton(R.string.warnning_installed_version_low_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The market: scheme needs a store app; without one,
                            // ActivityNotFoundException falls back to the web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mc)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mc)));
                        }
                    }
                }).setNegativeButton(R.string.warnning_installed_version_low_cancel, null).show();
            } else if (preferences.getBoolean("black_uot", true)) {
                new AlertDialog.Builder(this).setMessage(R.string.dialg_black_out_content).setPositiveButton(R.string.dialg_black_out_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.installMod(ModActivity.this, file.getName(), file);
                    }
                }).setNegativeButton(R.string.dialg_black_out_btn_do_not_show_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean("black_uot", false).apply();
                        Utils.installMod(ModActivity.this, file.getName(), file);
                    }
                }).show();
            } else {
                Utils.installMod(this, file.getName(), file);
            }
        } else {
            // With the file missing, the download starts only after the storage permissions are
            // confirmed.
            enablePermissions(item, position);
        }
    }

    /**
     * Returns false after asking for permissions and true once the service has been started; the
     * download begins only on the true path.
     */
    private boolean enablePermissions(Mod item, int position) {
        this.mod = item;
        this.position = position;
        permissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // An empty array means both permissions are already granted.
        String[] listArray = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++)
            listArray[i] = permissionList.get(i);
        if (listArray.length > 0) {
            // The request is asynchronous. Its result arrives in onRequestPermissionsResult under
            // PERMISSION_KEY.
            ActivityCompat.requestPermissions(this, listArray, PERMISSION_KEY);
            return false;
        }


        // DownloadService receives the mod and the download's index under the "mod" and "position"
        // keys.
        Intent i = new Intent(this, DownloadService.class);
        i.putExtra("mod", item);
        i.putExtra("position", position);
        startService(i);
        App.getInstance().showInter();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are read again from the system instead of from grantResults; if either
        // is still denied nothing happens, and the user must tap the row again.
        if (requestCode == PERMISSION_KEY) {
            boolean readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (writeStorage && readStorage) {
                // Retries with the stashed mod and position; with nothing missing now,
                // enablePermissions goes straight to starting the service.
                enablePermissions(mod, position);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The toolbar's up button shows an interstitial and then closes the activity.
            case android.R.id.home:
                App.getInstance().showInter();
                finish();
                return true;


        }
        return super.onOptionsItemSelected(item);
    }

}
