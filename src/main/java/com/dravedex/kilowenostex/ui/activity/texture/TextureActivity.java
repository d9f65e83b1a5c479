/*
 * Shows one Texture, taken from the INTENT_EXTRA_TEXTURE extra: a preview pager with dot
 * indicator, a collapsible description and a horizontal list of suggested textures. Install,
 * download and share send users without a subscription to BillingActivity. The other actions first
 * check storage permission, and an action waiting on that permission is resumed from
 * onRequestPermissionsResult through pendingAction. A TexturePresenter built on this activity, the
 * app's TextureApp and a NetworkState does the work and calls back the TextureScreen methods for
 * dialogs, progress, ads and list updates. Back shows an interstitial to users without a
 * subscription, and a successful 304 result strips ads and refreshes the list.
 */
package com.dravedex.kilowenostex.ui.activity.texture;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import app.texture.core.util.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dravedex.kilowenostex.App;
import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.util.TextViewOutline;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.TextureApp;
import app.texture.billing.NetworkState;
import app.texture.db.task.LoadRandomTexturesTask;
import app.texture.model.Texture;
import app.texture.model.TextureListener;
import app.texture.ads.ImagePagerAdapter;
import app.texture.ads.SuggestionAdapter;
import app.texture.ui.DownloadListenerAdapter;
import app.texture.ui.ScreenFlow;
import app.texture.ui.ScreenState;
import app.texture.ui.TexturePageListener;
import app.texture.ui.TexturePresenter;
import app.texture.ui.TextureScreen;
import app.texture.core.util.ExpandAnimation;
import app.texture.core.util.ExpandCollapse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

public class TextureActivity extends AppCompatActivity
		implements TextureScreen, TextureListener {

	/**
	 * Declared as ScreenState but always set to a TexturePresenter in onCreate, and each use casts
	 * to it.
	 */
	public ScreenState presenter;

	public Texture texture;

	public NestedScrollView scrollView;

	public CircleIndicator indicator;

	public ImageButton infoButton;

	public RecyclerView suggestionRecycler;
	public SuggestionAdapter adapter;
	/**
	 * The same list instance is given to SuggestionAdapter. showItems and removeNativeAds change
	 * it in place, so the adapter only needs refreshList to redraw.
	 */
	public List<Object> items;

	public ProgressBar suggestionProgress;

	public ViewPager viewPager;
	public InterstitialAd interstitialAd;

	public Dialog loadingDialog;
	public TextViewOutline titleView;
	public ArcProgress progressView;
	/**
	 * Tracks whether the description panel is open, and so which way the info button click goes.
	 */
	public boolean descriptionExpanded = false;
	/**
	 * Which action waits on the storage permission: 1 install, 2 download, 3 share. 0 means none,
	 * and the switch in onRequestPermissionsResult then does nothing.
	 */
	public int pendingAction = 0;
	/**
	 * Stays null until the AdMob interstitial fails to load; showInterstitial checks for that.
	 */
	public StartAppAd startAppAd;

	public FrameLayout bannerLayout;

	public AdView adView;

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Same StartApp fallback as on the settings screen, but it shows the container directly.
	 */
	public final void addBanner() {
		Banner banner = new Banner(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerLayout.addView(banner, params);
		bannerLayout.setVisibility(View.VISIBLE);
	}

	public final void loadStartAppAd() {
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
	}

	/**
	 * Loads the AdMob banner. onAdFailedToLoad falls back to a StartApp banner in the same
	 * container.
	 */
	@Override
	public void hideProgress() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				addBanner();
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdLoaded() {
				bannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {

			}
		});
	}

	@Override
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void hideDialog() {
		// loadingDialog only exists once showDownloading has run.
		loadingDialog.dismiss();
	}

	@Override
	public void showNoBrowser() {
		Utils.showNoAppFound(this);
	}

	@Override
	public void showDownloadFailed() {
		// The dialog can be cancelled. Its window background is transparent, so only the shape
		// drawn by the layout shows.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_error_download);
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	@Override
	public void showDownloading() {
		// A new dialog on each call that cannot be cancelled, so the user waits for the download.
		// It keeps the ArcProgress for setDownloadProgress.
		loadingDialog = new Dialog(this);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.dialog_download);
		progressView = loadingDialog.findViewById(R.id.circle_progress);
		loadingDialog.setCancelable(false);
		Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		loadingDialog.show();
	}

	/**
	 * Loads an AdMob interstitial. If its onAdFailedToLoad fires, a StartApp ad is loaded
	 * instead.
	 */
	@Override
	public void showOfflineMessage() {
		// Loaded ahead of time so it can be ready when back calls showInterstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.key_ad_mob_interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int code) {
				loadStartAppAd();
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdOpened() {

			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 304) {
			if (resultCode == RESULT_OK) {
				// After a successful purchase, native ads leave the suggestion list, the banner
				// hides, the list redraws and RESULT_OK goes to the caller.
				removeNativeAds();
				setButtonsEnabled(false);
				refreshList();
				setResult(RESULT_OK);
				// Broadcasts this action so other screens listening for it can react to the
				// purchase.
				sendBroadcast(new Intent("com.ib.minecrafttexture.ui.activity.main.billing.broadcast"));
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown before super finishes the activity.
		TexturePresenter texturePresenter = (TexturePresenter) presenter;
		// Users without a subscription see an interstitial on leaving
		if (!texturePresenter.network.isSubscribed()) {
			texturePresenter.screen.showInterstitial();
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_texture);
		Toolbar toolbar = findViewById(R.id.activity_texture_toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_white);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		viewPager = findViewById(R.id.activity_texture_view_pager);
		indicator = findViewById(R.id.activity_texture_indicator);
		scrollView = findViewById(R.id.activity_texture_nested_scroll_view);
		infoButton = findViewById(R.id.activity_texture_btn_info);
		TextView installButton = findViewById(R.id.activity_texture_btn_install);
		TextView downloadButton = findViewById(R.id.activity_texture_btn_download);
		TextView shareButton = findViewById(R.id.activity_texture_btn_share);
		TextView description = findViewById(R.id.activity_texture_description);
		suggestionRecycler = findViewById(R.id.activity_texture_suggestion_recycler_view);
		titleView = findViewById(R.id.activity_texture_title);
		suggestionProgress = findViewById(R.id.texture_suggestion_progress);
		bannerLayout = findViewById(R.id.texture_layout_banner);
		adView = findViewById(R.id.texture_ad_mob_banner);
		NetworkState network = new NetworkState(this);
		TextureApp app = ((App) getApplicationContext()).getTextureApp();
		presenter = new TexturePresenter(this, app, network);
		// requireNonNull on the next line throws at once if the extra is missing, before any other
		// view is set up.
		texture = getIntent().getParcelableExtra("INTENT_EXTRA_TEXTURE");
		description.setText(Objects.requireNonNull(texture).description);
		titleView.setText(" " + texture.name);
		items = new ArrayList<>();
		// Built as vertical and then set to horizontal, so the suggestions scroll sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		suggestionRecycler.setLayoutManager(layoutManager);
		adapter = new SuggestionAdapter(items, this);
		suggestionRecycler.setAdapter(adapter);
		TexturePresenter texturePresenter = (TexturePresenter) presenter;
		ScreenFlow randomSource = texturePresenter.flow;
		// Random textures are loaded through the app, and the result goes to the presenter, which
		// fills the list through showItems.
		LoadRandomTexturesTask.RandomCallback randomCallback = result -> texturePresenter.showRandomTextures(this, result);
		((TextureApp) randomSource).loadRandomTextures(randomCallback);
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, texture.preview);
		indicator.setViewPager(viewPager);
		// One dot per preview image, with page 0 selected.
		indicator.createIndicators(texture.preview.size(), 0);
		viewPager.addOnPageChangeListener(new TexturePageListener(this));
		viewPager.setAdapter(pagerAdapter);
		// The description starts collapsed, matching descriptionExpanded = false.
		ExpandCollapse.collapse(scrollView);
		infoButton.setOnClickListener(view -> {
			if (!descriptionExpanded) {
				// Grow the description from one pixel to its measured height
				View scroll = scrollView;
				scroll.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				int measuredHeight = scroll.getMeasuredHeight();
				scroll.getLayoutParams().height = 1;
				scroll.setVisibility(View.VISIBLE);
				Animation animation = new ExpandAnimation(scroll, measuredHeight);
				// The duration in ms equals the height in dp. For example, 600 px at density 2.0
				// gives a 300 ms animation, so taller text takes longer to expand.
				animation.setDuration((int) (measuredHeight / scroll.getContext().getResources().getDisplayMetrics().density));
				scroll.startAnimation(animation);
				// The info button flips 180 degrees on X while the panel is open and back to 0
				// when it closes, each in 150 ms.
				infoButton.animate().rotationX(180).setDuration(150).start();
				descriptionExpanded = true;
			} else {
				ExpandCollapse.collapse(scrollView);
				infoButton.animate().rotationX(0).setDuration(150).start();
				descriptionExpanded = false;
			}
		});
		installButton.setOnClickListener(view -> {
			// Users without a subscription go to billing, and pendingAction is left unchanged.
			if (!network.isSubscribed()) {
				BillingActivity.start(this, false);
				return;
			}
			// Recorded before the permission check so onRequestPermissionsResult knows which
			// action to resume.
			pendingAction = 1;
			if (Utils.checkStoragePermission(this)) {
				((TexturePresenter) presenter).openMcpack(texture.resource);
			}
		});
		downloadButton.setOnClickListener(view -> {
			if (!network.isSubscribed()) {
				BillingActivity.start(this, false);
				return;
			}
			pendingAction = 2;
			if (Utils.checkStoragePermission(this)) {
				TexturePresenter downloader = (TexturePresenter) presenter;
				// The loading dialog must exist before the download starts, since progress updates
				// write to its progressView.
				downloader.screen.showDownloading();
				ScreenFlow downloadSource = downloader.flow;
				DownloadListenerAdapter listener = new DownloadListenerAdapter(downloader);
				((TextureApp) downloadSource).downloadTexture(texture.resource, listener);
			}
		});
		shareButton.setOnClickListener(view -> {
			if (!network.isSubscribed()) {
				BillingActivity.start(this, false);
				return;
			}
			// Same gate as install and download, then share through the presenter.
			pendingAction = 3;
			if (Utils.checkStoragePermission(this)) {
				((TexturePresenter) presenter).share(texture);
			}
		});

	}

	@Override
	public void onDestroy() {
		// Destroys the NetworkState held by the presenter.
		NetworkState networkState = ((TexturePresenter) presenter).network;
		if (networkState != null) {
			networkState.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The first two results must both be granted; otherwise nothing runs and pendingAction
		// keeps its value.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			// Resume the action that asked for the permissions
			switch (pendingAction) {
				case 1:
					((TexturePresenter) presenter).openMcpack(texture.resource);
					break;
				// Repeats the download button's steps: show the dialog first, then start the
				// download.
				case 2:
					TexturePresenter downloader = (TexturePresenter) presenter;
					downloader.screen.showDownloading();
					ScreenFlow downloadSource = downloader.flow;
					DownloadListenerAdapter listener = new DownloadListenerAdapter(downloader);
					((TextureApp) downloadSource).downloadTexture(texture.resource, listener);
					break;
				case 3:
					((TexturePresenter) presenter).share(texture);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Removes both AdMob and StartApp native ad entries but does not notify the adapter, so
	 * callers follow with refreshList.
	 */
	public void removeNativeAds() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof UnifiedNativeAd || items.get(i) instanceof NativeAdDetails) {
				items.remove(i);
			}
		}
	}

	@Override
	public void setDownloadProgress(int progress) {
		// Writes to the ArcProgress found in showDownloading.
		progressView.setProgress(progress);
	}

	/**
	 * Prefers the AdMob interstitial and then the StartApp one. Either is skipped while it has not
	 * been requested yet.
	 */
	@Override
	public void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else if (startAppAd != null && startAppAd.isReady()) {
			startAppAd.showAd();
		}
	}

	@Override
	public void setButtonsEnabled(boolean visible) {
		if (visible) {
			bannerLayout.setVisibility(View.VISIBLE);
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showItems(List<Object> items) {
		// Clears and refills in place so the adapter keeps the same list. Redrawing is left to
		// refreshList.
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public void openFolder(File file) {
		// A success dialog showing the saved file's absolute path. Its button closes the dialog,
		// then asks the presenter to open the folder.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_success_download);
		Button viewFile = dialog.findViewById(R.id.dialog_success_downloaded_btn_view_file);
		TextView path = dialog.findViewById(R.id.dialog_success_downloaded_tv_path_file);
		path.setText(file.getAbsolutePath());
		viewFile.setOnClickListener(view -> {
			dialog.dismiss();
			((TexturePresenter) presenter).openFolder(file);
		});
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	@Override
	public void startShare(Intent intent) {
		// The share intent from the presenter is sent as a broadcast, not started as an activity.
		sendBroadcast(intent);
	}

	@Override
	public void setLoading(boolean visible) {
		// Shows or hides the spinner over the suggestion list.
		if (visible) {
			suggestionProgress.setVisibility(View.VISIBLE);
		} else {
			suggestionProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTextureSelected(Texture selectedTexture) {
		// Opens the chosen texture in a new screen with request code 304 and finishes this one, so
		// the new screen replaces it instead of stacking on top.
		Intent intent = new Intent(this, TextureActivity.class);
		intent.putExtra("INTENT_EXTRA_TEXTURE", selectedTexture);
		startActivityForResult(intent, 304);
		finish();
	}

}
