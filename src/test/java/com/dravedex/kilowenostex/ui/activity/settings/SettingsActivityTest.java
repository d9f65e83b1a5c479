/*
 * Drives the settings screen under Robolectric in two ways. In the first, it is opened from the
 * main screen's settings button with the subscription flag untouched. In the second, it is built
 * directly after NetworkState.subscribed is set to true. The first test rebuilds the settings
 * activity from the intent the main activity started for a result. It then checks each entry by
 * the intent its click starts, and checks the toolbar's up button by the activity finishing. The
 * second test reads only the visibility of the premium and banner layouts.
 */
package com.dravedex.kilowenostex.ui.activity.settings;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.info.InfoActivity;
import com.dravedex.kilowenostex.ui.activity.main.MainActivity;
import com.startapp.android.publish.ads.banner.Banner;
import com.weapons.texture.pack.mod.addon.guns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.texture.AppTestSupport;
import app.texture.billing.NetworkState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestSupport {

    /** Job 10: entries open info 0/1/2 and billing, a non-subscriber sees premium and a StartApp banner, up goes back. */
    @Test
    public void nonSubscriberSettingsFromMain() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before the button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.settingsButton.performClick();
        // Settings is started for a result; handing that same intent to buildActivity launches the
        // settings screen the way the main screen asked for it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Only the last child of bannerLayout is checked, so the wait ends once a Banner has been
        // appended, whatever comes before it. With no children, getChildAt(-1) returns null and
        // instanceof is false, so the condition keeps waiting instead of throwing.
        waitFor(() -> settings.bannerLayout.getChildAt(settings.bannerLayout.getChildCount() - 1) instanceof Banner);
        assertEquals(View.VISIBLE, settings.bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, settings.premiumLayout.getVisibility());
        // The array order matters: the loop index doubles as the expected model extra, so help
        // must give 0, terms of use 1 and privacy policy 2.
        int[] entries = {R.id.settings_btn_help, R.id.settings_btn_terms_of_use, R.id.settings_btn_privacy_policy};
        for (int model = 0; model < 3; model++) {
            settings.findViewById(entries[model]).performClick();
            Intent info = nextStarted(settings);
            assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
            // The default of -1 makes a missing extra fail for every index, including 0.
            assertEquals(model, info.getIntExtra("minecraftexture.intent.key.model.activity", -1));
        }
        settings.premiumButton.performClick();
        assertEquals(BillingActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // The up arrow is found as an ImageButton child of the toolbar rather than by id. If the
        // toolbar had no ImageButton, nothing would be clicked and the isFinishing check would
        // fail.
        ViewGroup toolbar = settings.findViewById(R.id.activity_settings_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    /** Job 10 rule: a subscriber sees neither the premium entry nor the banner. */
    @Test
    public void subscriberSeesNoPremiumOrBanner() {
        // The flag is set before the activity is built, so it is already true while setup runs the
        // lifecycle that lays out the screen.
        NetworkState.subscribed = true;
        // No intent is passed here; the screen must hide both layouts even when it is not reached
        // from the main screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.premiumLayout.getVisibility());
        assertEquals(View.GONE, settings.bannerLayout.getVisibility());
    }
}
