/*
 * Shows a settings screen with help, privacy-policy and terms links, a premium button and an ad
 * banner area. onCreate wires InfoActivity to the links with page indexes 0, 2 and 1, and
 * BillingActivity to the premium button. It builds a DownloadPresenter from this activity and a
 * fresh NetworkState; the presenter is started in onResume and stopped in onPause. Through the
 * DownloadView methods it can show or hide the premium area and the banner container, and can ask
 * for a banner ad. A request 304 that comes back OK hides both areas and passes RESULT_OK on to
 * whoever launched this screen.
 */
package com.dravedex.kilowenostex.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.info.InfoActivity;
import com.dravedex.kilowenostex.util.TextViewOutline;
import com.startapp.android.publish.ads.banner.Banner;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.billing.NetworkState;
import app.texture.download2.DownloadPresenter;
import app.texture.download2.DownloadView;

public class SettingsActivity extends AppCompatActivity
		implements DownloadView {

	/**
	 * Starts this screen with request code 304, the same code that this class and TextureActivity
	 * check in onActivityResult, so the caller gets this screen's result there.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, SettingsActivity.class);
		activity.startActivityForResult(intent, 304);
	}

	public DownloadPresenter presenter;

	public FrameLayout bannerLayout;
	public FrameLayout premiumLayout;
	public TextViewOutline premiumButton;

	public AdView adView;

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Fallback banner from StartApp, added to bannerLayout at full width with rules to centre it
	 * horizontally and pin it to the bottom. It then makes the container visible through
	 * setSyncEnabled(true).
	 */
	public final void addBanner() {
		Banner banner = new Banner(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bannerLayout.addView(banner, params);
		setSyncEnabled(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 304 with RESULT_OK counts. Any other code or result leaves the premium area
		// and banner as they are and sets no result.
		if (requestCode == 304) {
			if (resultCode == RESULT_OK) {
				setOfflineVisible(false);
				setSyncEnabled(false);
				// Forwards the success to the activity that launched settings, so it can refresh
				// too.
				setResult(RESULT_OK);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		Toolbar toolbar = findViewById(R.id.activity_settings_toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		setTitle("");
		setSupportActionBar(toolbar);
		TextView helpButton = findViewById(R.id.settings_btn_help);
		TextView privacyButton = findViewById(R.id.settings_btn_privacy_policy);
		TextView termsButton = findViewById(R.id.settings_btn_terms_of_use);
		premiumButton = findViewById(R.id.settings_btn_premium);
		premiumLayout = findViewById(R.id.settings_layout_btn_premium);
		bannerLayout = findViewById(R.id.settings_layout_banner);
		adView = findViewById(R.id.settings_ad_mob_banner);
		// The NetworkState is owned through the presenter: onDestroy reads it back from
		// presenter.network to destroy it.
		NetworkState network = new NetworkState(this);
		presenter = new DownloadPresenter(this, network);
		helpButton
				.setOnClickListener(view -> InfoActivity.start(this, 0));
		privacyButton
				.setOnClickListener(view -> InfoActivity.start(this, 2));
		termsButton
				.setOnClickListener(view -> InfoActivity.start(this, 1));
		premiumButton.setOnClickListener(view -> BillingActivity.start(this, false));
		// The pulse animation on the premium area is cleared again in onDestroy.
		premiumLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.button));
		premiumLayout.animate().setDuration(3000).start();
	}

	@Override
	public void onDestroy() {
		// The null check lets teardown go on even when the presenter holds no network.
		NetworkState networkState = presenter.network;
		if (networkState != null) {
			networkState.destroy();
		}
		premiumLayout.clearAnimation();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// presenter.stop here pairs with presenter.start in onResume, so the presenter only runs
		// while the screen is in the foreground.
		presenter.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		presenter.start();
		super.onResume();
	}

	@Override
	public void setOfflineVisible(boolean visible) {
		if (visible) {
			premiumLayout.setVisibility(View.VISIBLE);
		} else {
			premiumLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the AdMob banner. onAdFailedToLoad falls back to a StartApp banner, and onAdLoaded
	 * reveals the container.
	 */
	@Override
	public void showOffline() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int code) {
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
				setSyncEnabled(true);
			}

			@Override
			public void onAdOpened() {

			}

		});
	}

	@Override
	public void setSyncEnabled(boolean visible) {
		if (visible) {
			bannerLayout.setVisibility(View.VISIBLE);
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
	}
}
