/*
 * Launches the splash screen with the package's launch intent and checks where it leads once the
 * splash video ends, for a non-subscriber and for a subscriber. The end of the video is simulated
 * by calling the completion listener held by the VideoView shadow. Each test then waits for the
 * activity to finish and reads the intent it started. The non-subscriber test also checks the ad
 * SDK flags and the catalogue version and texture count the app stored.
 */
package com.dravedex.kilowenostex.ui.activity.splash;

import android.content.Intent;
import android.widget.VideoView;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.main.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.texture.AppTestSupport;
import app.texture.billing.NetworkState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    private SplashActivity launch() {
        // Asking the package manager for the launch intent gives the splash screen the same intent
        // a launcher tap would, instead of a bare intent naming the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Job 1 and 2: a non-subscriber's start syncs the catalogue and goes on to the billing screen. */
    @Test
    public void nonSubscriberStartSyncsAndOpensBillingFromSplash() {
        SplashActivity splash = launch();
        VideoView video = splash.videoView;
        // Only the end of the URI is compared, "/" followed by the raw resource id, so the scheme
        // and package prefix before it are not pinned down.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + com.weapons.texture.pack.mod.addon.guns.R.raw.splash_video));
        assertTrue(MobileAds.initialized);
        assertTrue(StartAppSDK.initialized);

        // The listener receives null as its MediaPlayer argument; the screen's reaction to the
        // video ending is triggered without playing anything.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitFor(splash::isFinishing);

        Intent next = nextStarted(splash);
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        // With a default of false, the extra must be present and true; the texture screen's
        // billing test expects the opposite.
        assertTrue(next.getBooleanExtra("com.jworld.ib.minecraftexture.activity.billing.startForResult.from", false));
        // The version "1.1" and the count 22 must match the catalogue the test server serves; the
        // sync has to finish before the billing screen is started for these to hold.
        assertEquals("1.1", app().preferences.getString("com.ib.minecrafttexture.repository.version.on.server", null));
        assertEquals(22, app().database.textureDao().getAll().size());
    }

    @Test
    public void subscriberGoesToTheMainScreen() {
        NetworkState.subscribed = true;
        SplashActivity splash = launch();
        // This fails only when MobileAds.initialized is true and StartAppSDK.initialized is false.
        // Both set, neither set, or only StartApp set all pass.
        assertFalse(MobileAds.initialized && !StartAppSDK.initialized);
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        waitFor(splash::isFinishing);
        Intent next = nextStarted(splash);
        // Checking for null first makes a missing start fail as an assertion instead of a
        // NullPointerException on getComponent.
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
