/*
 * Plays a bundled splash video, then hands off to the version check run by VersionPresenter.
 * onCreate builds the presenter before playVideo, because every playback callback casts it and
 * calls into it. When playback ends, an online device runs the app's ads check first and the
 * version check after it; an offline device goes straight to showResult. The presenter then calls
 * back the VersionView methods, which open the main screen, finish the splash, open billing, or
 * set up the ad SDKs.
 */
package com.dravedex.kilowenostex.ui.activity.splash;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import app.texture.core.util.Utils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dravedex.kilowenostex.App;
import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.main.MainActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.TextureApp;
import app.texture.billing.NetworkState;
import app.texture.version.VersionFlow;
import app.texture.version.VersionPresenter;
import app.texture.version.VersionView;

public class SplashActivity extends AppCompatActivity
		implements VersionView {

	/**
	 * Declared as VersionFlow but always set to a VersionPresenter in onCreate, which every use
	 * casts to.
	 */
	public VersionFlow presenter;

	public VideoView videoView;

	public void playVideo() {
		// An android.resource URI built from the package name and the raw resource id, so the
		// VideoView plays the video packed inside the app.
		Uri video = Uri
				.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.splash_video);
		// With no video view in the layout, playback is skipped and the version check starts at
		// once.
		if (videoView != null) {
			videoView.setVideoURI(video);
			videoView.setOnCompletionListener(mp -> {
				// The network is checked once, when playback finishes, not when the activity
				// starts.
				if (Utils.isNetworkAvailable(this)) {
					VersionFlow flow = presenter;
					// Continue with the version check once the ads check is done
					VersionPresenter.VersionCallback callback = () -> ((VersionPresenter) presenter).checkVersion();
					((TextureApp) ((VersionPresenter) flow).app).checkAds(callback);
				} else {
					((VersionPresenter) presenter).showResult();
				}
			});
			// A playback error still starts the version check, so a bad video cannot strand the
			// user here. It counts as handled, so no error dialog fires the completion listener too.
			videoView.setOnErrorListener((mp, what, extra) -> {
				((VersionPresenter) presenter).checkVersion();
				return true;
			});
			videoView.start();
		} else {
			((VersionPresenter) presenter).checkVersion();
		}
	}

	@Override
	public void showContent() {
		// Called back by the presenter when the main content should open.
		MainActivity.startMain(this);
	}

	@Override
	public void hideProgress() {
		// Closing the splash removes it from the back stack, so back from the main screen does not
		// return here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		videoView = findViewById(R.id.splash_video_view);
		TextureApp app = ((App) getApplicationContext()).getTextureApp();
		NetworkState network = new NetworkState(this);
		presenter = new VersionPresenter(this, app, network);
		playVideo();
	}

	@Override
	public void onDestroy() {
		// Destroys the NetworkState that was handed to the presenter in onCreate.
		NetworkState networkState = ((VersionPresenter) presenter).network;
		if (networkState != null) {
			networkState.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses and resumes the video with the activity's lifecycle.
		videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		videoView.resume();
	}

	@Override
	public void showOfflineError() {
		// Opens billing with true, where the settings and texture screens pass false.
		BillingActivity.start(this, true);
	}

	@Override
	public void showOfflineNotice() {
		// Initialises Mobile Ads with an empty completion listener and StartApp with the key from
		// resources, and turns off StartApp's own splash ad.
		OnInitializationCompleteListener listener = initializationStatus -> {
		};
		MobileAds.initialize(this, listener);
		StartAppSDK.init(this, getResources().getString(R.string.key_start_app), false);
		StartAppAd.disableSplash();
	}

}
