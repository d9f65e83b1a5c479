/*
 * Runs the main screen: a horizontal carousel of textures with ad entries mixed in, a button that
 * installs the centred texture, and the banner and ads card around it. Pages of textures are
 * requested through the PermissionPresenter and appended to the list behind a MixedListAdapter,
 * with isLoading letting only one request run until the list is refreshed. Installing needs an
 * active subscription in NetworkState; without one BillingActivity is opened for a result. That
 * result or the billing broadcast strips ad entries and hides the banner. onDestroy deletes the
 * download directory and releases billing.
 */
package com.dravedex.kilowenostex.ui.activity.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.texture.core.util.Utils;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dravedex.kilowenostex.App;
import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.settings.SettingsActivity;
import com.dravedex.kilowenostex.ui.activity.texture.TextureActivity;
import com.dravedex.kilowenostex.util.TextViewOutline;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.TextureApp;
import app.texture.billing.NetworkState;
import app.texture.db.task.LoadTexturesPageTask;
import app.texture.model.Texture;
import app.texture.model.TextureListener;
import app.texture.ads.MixedListAdapter;
import app.texture.permission.PermissionPresenter;
import app.texture.permission.PermissionState;
import app.texture.permission.PermissionView;
import app.texture.permission.PermissionFlow;
import app.texture.core.util.CarouselSnapListener;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements PermissionView, TextureListener, CarouselSnapListener.SelectionListener {

    public PermissionState presenter;
    public ArcProgress progressView;
    public CardView installCard;
    public CardView adsCard;
    public Dialog downloadDialog;
    public ProgressBar loadingBar;
    public ImageButton settingsButton;
    public CarouselLayoutManager carouselManager;
    public MixedListAdapter adapter;
    /**
     * The list handed to MixedListAdapter in onCreate; it holds Texture objects and native ad
     * objects, and removeAds and showItems edit it in place.
     */
    public List<Object> items;
    public RecyclerView recyclerView;
    public BroadcastReceiver billingReceiver;
    public NetworkState billingManager;
    public TextViewOutline adsButtonText;
    /**
     * Resource of the texture chosen at the last install tap, kept so a storage-permission grant
     * can resume opening it.
     */
    public String pendingUrl;
    /**
     * Set by loadTextures and cleared by hideDialog, so further page requests are ignored until
     * the adapter has been refreshed.
     */
    public boolean isLoading = false;
    public AdView adView;
    public FrameLayout bannerContainer;

    public static void reloadBanner(MainActivity activity) {
        activity.addBanner();
    }

    /**
     * This version also makes bannerContainer visible, because onCreate starts it hidden.
     */
    public final void addBanner() {
        Banner mStartAppBanner = new Banner(this);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(mStartAppBanner, mLayoutParams);
        setLoading(true);
    }

    /**
     * Steps the index back after each removal so the entry that slides into the same slot is
     * checked too; for [T, ad, ad, T] the ad at 1 is removed, i goes back to 0 then 1, and the
     * second ad is removed as well. The adapter is not notified here, so callers follow with
     * hideDialog.
     */
    public void removeAds() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof UnifiedNativeAd || items.get(i) instanceof NativeAdDetails) {
                items.remove(i);
                i--;
            }
        }
    }

    @Override
    public void showDialog() {
        // Success shows the banner container, and failure adds the StartApp banner, which shows it
        // too.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            // falls back to a StartApp banner when the AdMob banner fails
            @Override
            public void onAdFailedToLoad(int i) {
                reloadBanner(MainActivity.this);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                setLoading(true);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    public void hideDialog() {
        // Refreshes all rows and releases the isLoading guard so the next page can be requested.
        this.adapter.notifyDataSetChanged();
        this.isLoading = false;
    }

    @Override
    public void requestPermission() {
        // The error dialog is cancelable, drawn on a transparent window and not kept in a field.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_error_download);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @Override
    public void showPermissionRationale() {
        Utils.showNoAppFound(this);
    }

    @Override
    public void showPermissionDenied() {
        // downloadDialog exists only after openSettings has run.
        downloadDialog.dismiss();
    }

    @Override
    public void setRefreshing(boolean show) {
        if (show) {
            installCard.setVisibility(View.VISIBLE);
        } else {
            installCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSwipeEnabled(boolean isSwipeEnabled) {
        if (isSwipeEnabled) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void setAdsVisible(boolean show) {
        if (show) {
            adsCard.setVisibility(View.VISIBLE);
        } else {
            adsCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean show) {
        // onCreate starts the banner hidden, ad success or the fallback banner reveals it, and a
        // subscription result hides it again.
        if (show) {
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItems(List<Object> items) {
        // Appends without notifying the adapter; hideDialog's notifyDataSetChanged is what
        // refreshes the rows.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // Counts ad entries as well as textures.
        return items.size();
    }

    @Override
    public void onTextureSelected(Texture texture) {
        Intent intent = new Intent(this, TextureActivity.class);
        intent.putExtra("INTENT_EXTRA_TEXTURE", texture);
        // Shares request code 304 with the billing launch, so a RESULT_OK from TextureActivity
        // also runs the ad-removal branch in onActivityResult.
        startActivityForResult(intent, 304);
    }

    @Override
    public void loadTextures() {
        if (!isLoading) {
            isLoading = true;
            // The offset counts textures already held, not items.size(), so mixed-in ads do not
            // shift it: with 20 textures and 3 ads loaded, the next request asks for 20 starting
            // at 20.
            int size = adapter.getTextureItems().size();
            PermissionPresenter permissionPresenter = (PermissionPresenter) presenter;
            PermissionFlow source = permissionPresenter.flow;
            LoadTexturesPageTask.PageCallback callback = page -> permissionPresenter.onPageLoaded(this, page);
            ((TextureApp) source).loadPage(20, size, callback);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // A Texture in the centre shows the install card and hides the ads card, and any other
        // entry does the reverse.
        if (items.get(position) instanceof Texture) {
            setRefreshing(true);
            setAdsVisible(false);
        } else {
            setRefreshing(false);
            setAdsVisible(true);
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        // progressView is bound only once openSettings has built the download dialog.
        progressView.setProgress(progress);
    }

    @Override
    public void openSettings() {
        // Builds a fresh non-cancelable dialog on each call and binds progressView to its circular
        // progress view for setDownloadProgress.
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.dialog_download);
        progressView = downloadDialog.findViewById(R.id.circle_progress);

        downloadDialog.setCancelable(false);

        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        downloadDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadingBar = findViewById(R.id.main_progress_bar);
        settingsButton = findViewById(R.id.main_btn_settings);
        installCard = findViewById(R.id.main_card_button_install);
        adsCard = findViewById(R.id.main_card_button_ads);
        TextViewOutline installBtnText = findViewById(R.id.main_button_text_install);
        adsButtonText = findViewById(R.id.main_button_ads_text);
        bannerContainer = findViewById(R.id.main_layout_banner);
        adView = findViewById(R.id.main_ad_mob_banner);

        // Banner, install card and ads card all start hidden until an ad, a selection or a
        // purchase result reveals them.
        setLoading(false);
        setRefreshing(false);
        setAdsVisible(false);

        billingManager = new NetworkState(this);
        TextureApp textureApp = ((App) getApplicationContext()).getTextureApp();
        presenter = new PermissionPresenter(this, textureApp, billingManager);

        items = new ArrayList<>();
        adapter = new MixedListAdapter(items, this, adsCard, adsButtonText);

        carouselManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        carouselManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        recyclerView = findViewById(R.id.main_recycler_view);
        CarouselSnapListener snapListener = new CarouselSnapListener(carouselManager, this);
        recyclerView.addOnScrollListener(snapListener);
        recyclerView.setLayoutManager(carouselManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CenterScrollListener());

        installCard.setOnClickListener(view -> {
            // Stopping the scroll keeps the centre position fixed between the view-type check and
            // the lookup below.
            recyclerView.stopScroll();
            // view type 0 is a texture item
            if (adapter.getItemViewType(carouselManager.getCenterItemPosition()) == 0) {
                // Subscribers get the centred texture opened at once if storage permission is
                // held; otherwise pendingUrl is kept for onRequestPermissionsResult.
                // Non-subscribers go to BillingActivity with false, so closing it just returns
                // here.
                if (billingManager.isSubscribed()) {
                    Texture item = (Texture) adapter.getTextureItems().get(carouselManager.getCenterItemPosition());
                    pendingUrl = item.resource;
                    if (Utils.checkStoragePermission(this)) {
                        ((PermissionPresenter) presenter).openFile(pendingUrl);
                    }
                } else {
                    BillingActivity.startForResult(this, false);
                }
            }
        });

        settingsButton.setOnClickListener(v -> SettingsActivity.launch(this));

        // Requests the first page as soon as the adapter is attached.
        loadTextures();

        // Runs the same steps as a RESULT_OK for request 304: drop ad entries, hide the banner,
        // refresh the list and the isLoading guard, hide the ads card and show the install card.
        billingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                removeAds();
                setLoading(false);
                hideDialog();
                setAdsVisible(false);
                setRefreshing(true);
            }
        };
        registerReceiver(billingReceiver, new IntentFilter("com.ib.minecrafttexture.ui.activity.main.billing.broadcast"));
    }

    @Override
    public void onDestroy() {
        PermissionPresenter permissionPresenter = (PermissionPresenter) presenter;
        TextureApp textureApp = (TextureApp) permissionPresenter.flow;
        File downloadDir = textureApp.downloadDir;
        // a plain delete fails on non-empty directories, so fall back to a recursive delete
        if (downloadDir != null && (downloadDir.exists() || textureApp.downloadDir.isDirectory()) && !textureApp.downloadDir.delete()) {
            try {
                FileUtils.deleteDirectory(textureApp.downloadDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Billing is released before super.onDestroy, and the receiver is unregistered after it.
        NetworkState billing = permissionPresenter.network;
        if (billing != null) {
            billing.destroy();
        }
        super.onDestroy();

        if (billingReceiver != null) {
            unregisterReceiver(billingReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 304 && resultCode == RESULT_OK) {
            removeAds();
            setLoading(false);
            hideDialog();
            setAdsVisible(false);
            setRefreshing(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes opening only when the first two results are grants and an install tap has stored
        // pendingUrl.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && pendingUrl != null) {
            ((PermissionPresenter) presenter).openFile(pendingUrl);
        }
    }

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
