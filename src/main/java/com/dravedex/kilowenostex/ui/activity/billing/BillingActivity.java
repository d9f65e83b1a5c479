/*
 * Runs the subscription offer screen, built around an UpdatePresenter that wraps the shared
 * TextureApp and a NetworkState. Its view callbacks, which this activity implements, show the GIF,
 * reopen the main screen, finish or set the result. The close button and the premium button both
 * reach back through the presenter: the first leaves, optionally opening MainActivity first, and
 * the second starts a purchase for one fixed product id. An AdMob banner is requested at start and
 * a StartApp banner is added if it fails. Entrance animations slide the card, button and three
 * background layers from resource offsets back to zero.
 */
package com.dravedex.kilowenostex.ui.activity.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravedex.kilowenostex.App;
import com.dravedex.kilowenostex.ui.activity.main.MainActivity;
import com.dravedex.kilowenostex.util.TextViewOutline;
import com.startapp.android.publish.ads.banner.Banner;
import com.weapons.texture.pack.mod.addon.guns.R;

import com.bumptech.glide.Glide;
import app.texture.TextureApp;
import app.texture.billing.NetworkState;
import app.texture.core.ui.presenter.update.CardAnimationListener;
import app.texture.update.UpdateFlow;
import app.texture.update.UpdatePresenter;
import app.texture.update.UpdateView;

import pl.droidsonroids.gif.GifImageView;

public class BillingActivity extends AppCompatActivity implements UpdateView {

    public UpdateFlow presenter;
    public GifImageView gifView;
    public FrameLayout bgLayout1;
    public FrameLayout bgLayout2;
    public FrameLayout bgLayout3;
    public TextViewOutline premiumButton;
    public CardView cardView;
    /**
     * Read once in onCreate from the launching intent and true unless the caller passed false; it
     * decides whether closing opens MainActivity and which flag the purchase result is reported
     * with.
     */
    public boolean startForResult;
    public AdView adView;
    public FrameLayout bannerContainer;

    public static void showFallbackBanner(BillingActivity activity) {
        activity.addBanner();
    }

    /**
     * Adds a new StartApp banner to bannerContainer, full width, centred and bottom-aligned; each
     * call appends one more banner view.
     */
    public final void addBanner() {
        Banner mStartAppBanner = new Banner(this);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(mStartAppBanner, mLayoutParams);
    }

    /**
     * The listener is attached after the request starts; only the failure callback acts, adding
     * the fallback banner, and the other callbacks are empty.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            // falls back to a StartApp banner when the AdMob banner fails
            @Override
            public void onAdFailedToLoad(int i) {
                showFallbackBanner(BillingActivity.this);
            }

            @Override
            public void onAdClicked() {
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

    /**
     * Opening the main screen is how the close button returns a user who reached this screen
     * without a caller waiting for a result.
     */
    @Override
    public void showNewVersion() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * The close button calls this after showNewVersion, so the main screen is started before this
     * one goes away.
     */
    @Override
    public void hideProgress() {
        finish();
    }

    @Override
    public void showLoading() {
        // Loads the bundled GIF from res/raw; onCreate calls this first so a GIF shows even when
        // no URL is stored.
        Glide.with(this).asGif().load(R.raw.giphy).into(gifView);
    }

    @Override
    public void showMessage(String message) {
        // Here the message is a GIF location, not text: Glide loads it into gifView in place of
        // the bundled GIF.
        Glide.with(this).asGif().load(message).into(gifView);
    }

    @Override
    public void showNoUpdate() {
        // Sets RESULT_OK without finishing; MainActivity treats RESULT_OK for request code 304 as
        // the signal to drop its ads.
        setResult(RESULT_OK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        ImageButton closeBtn = findViewById(R.id.billing_btn_close);
        premiumButton = (TextViewOutline) findViewById(R.id.billing_btn_premium);
        cardView = findViewById(R.id.card_billing);
        gifView = findViewById(R.id.billing_gif);
        bgLayout1 = findViewById(R.id.bg_billing_1);
        bgLayout2 = findViewById(R.id.bg_billing_2);
        bgLayout3 = findViewById(R.id.bg_billing_3);
        bannerContainer = findViewById(R.id.billing_layout_banner);
        adView = findViewById(R.id.billing_ad_mob_banner);

        // A missing extra defaults to true, so a launch without it behaves like start(context,
        // true).
        startForResult = getIntent().getBooleanExtra("com.jworld.ib.minecraftexture.activity.billing.startForResult.from", true);

        TextureApp memes = ((App) getApplicationContext()).getTextureApp();
        NetworkState billing = new NetworkState(this);
        // Later code reads view, state and network back from this presenter by casting it to
        // UpdatePresenter.
        presenter = new UpdatePresenter(this, memes, billing);

        // shows the bundled gif, then the stored gif url if there is one
        UpdatePresenter updatePresenter = (UpdatePresenter) presenter;
        updatePresenter.view.showLoading();
        // Only a non-null stored URL replaces the bundled GIF.
        String gifUrl = ((TextureApp) updatePresenter.state).preferences.getString("com.ib.minecrafttexture.repository.gif.url", null);
        if (gifUrl != null) {
            updatePresenter.view.showMessage(gifUrl);
        }

        loadAd();

        // With startForResult false, as on the MainActivity purchase path, closing only finishes;
        // otherwise MainActivity is opened first.
        closeBtn.setOnClickListener(v -> {
            UpdatePresenter current = (UpdatePresenter) presenter;
            if (startForResult) {
                current.view.showNewVersion();
            }
            current.view.hideProgress();
        });

        premiumButton.setOnClickListener(v -> {
            UpdatePresenter current = (UpdatePresenter) presenter;
            boolean fromResult = startForResult;
            NetworkState purchaseBilling = current.network;
            NetworkState.SubscriptionCallback listener = result -> current.onPurchaseResult(fromResult, result);
            // Product id and callback must be set on the NetworkState before launchPurchaseFlow
            // runs inside runWhenConnected, since the callback is what hands the result to
            // onPurchaseResult with the flag captured at click time.
            purchaseBilling.productId = "com.fenosubweapo";
            purchaseBilling.callback = listener;
            purchaseBilling.runWhenConnected(() -> purchaseBilling.launchPurchaseFlow("com.fenosubweapo"));
        });

        View premiumBtnView = premiumButton;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.button);
        premiumBtnView.setAnimation(animation);
        premiumBtnView.animate().setDuration(3000).start();

        // Each view is first pushed off by a dimension resource and then animated back to 0, so
        // these offsets are where each slide starts; the card takes 1300 ms and reports to
        // CardAnimationListener, the backgrounds 1200, 2200 and 2700 ms.
        float posY1 = getResources().getDimension(R.dimen.billing_bg_1_translate_y);
        float posY2 = getResources().getDimension(R.dimen.billing_bg_2_translate_y);

        bgLayout1.setTranslationY(posY1);
        bgLayout2.setTranslationY(posY2);
        bgLayout3.setTranslationX(getResources().getDimension(R.dimen.billing_bg_3_translate_x));
        premiumButton.setTranslationY(getResources().getDimension(R.dimen.billing_btn_premium_translation_y));
        cardView.setTranslationY(getResources().getDimension(R.dimen.billing_card_view_translation_y));

        cardView.animate().translationY(0).setDuration(1300).setListener(new CardAnimationListener(this)).start();

        bgLayout1.animate().translationY(0).setDuration(1200).start();
        bgLayout2.animate().translationY(0).setDuration(2200).start();
        bgLayout3.animate().translationX(0).setDuration(2700).start();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's NetworkState, then clears the view animations before super
        // runs.
        NetworkState billing = ((UpdatePresenter) presenter).network;
        if (billing != null) {
            billing.destroy();
        }
        premiumButton.clearAnimation();
        bgLayout3.clearAnimation();
        bgLayout2.clearAnimation();
        bgLayout1.clearAnimation();
        cardView.clearAnimation();
        super.onDestroy();
    }

    public static void start(Context context, boolean startForResult) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("com.jworld.ib.minecraftexture.activity.billing.startForResult.from", startForResult);
        context.startActivity(intent);
    }

    /**
     * Request code 304 is the one MainActivity.onActivityResult checks, so a RESULT_OK set by
     * showNoUpdate reaches it.
     */
    public static void startForResult(Activity activity, boolean startForResult) {
        Intent intent = new Intent(activity, BillingActivity.class);
        intent.putExtra("com.jworld.ib.minecraftexture.activity.billing.startForResult.from", startForResult);
        activity.startActivityForResult(intent, 304);
    }
}
