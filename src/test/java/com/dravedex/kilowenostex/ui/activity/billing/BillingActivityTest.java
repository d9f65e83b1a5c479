package com.dravedex.kilowenostex.ui.activity.billing;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.dravedex.kilowenostex.ui.activity.main.MainActivity;
import com.dravedex.kilowenostex.ui.activity.settings.SettingsActivity;
import com.dravedex.kilowenostex.ui.activity.splash.SplashActivity;
import com.weapons.texture.pack.mod.addon.guns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.texture.AppTestSupport;
import app.texture.billing.NetworkState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest extends AppTestSupport {

    private static int gifWidth(BillingActivity billing) {
        waitFor(() -> billing.gifView.getDrawable() != null);
        return ((BitmapDrawable) billing.gifView.getDrawable()).getBitmap().getWidth();
    }

    /** Job 9: opened from the splash it shows the synced gif, and close goes on to the main screen. */
    @Test
    public void fromSplashShowsTheSyncedGifAndCloseOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        waitFor(splash::isFinishing);
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, nextStarted(splash)).setup().get();
        assertEquals(16, gifWidth(billing));
        billing.findViewById(R.id.billing_btn_close).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(billing).getComponent().getClassName());
        assertTrue(billing.isFinishing());
    }

    /** Job 9 rule: opened elsewhere it shows the bundled gif, premium leaves the user unpaid, close only goes back. */
    @Test
    public void fromSettingsPremiumStaysUnpaidAndCloseGoesBack() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.premiumButton.performClick();
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, nextStarted(settings)).setup().get();
        assertEquals(32, gifWidth(billing));
        billing.premiumButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetworkState.subscribed);
        billing.findViewById(R.id.billing_btn_close).performClick();
        assertTrue(billing.isFinishing());
        assertNull(nextStarted(billing));
    }
}
