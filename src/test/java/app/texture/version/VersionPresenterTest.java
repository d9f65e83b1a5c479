package app.texture.version;

import android.net.ConnectivityManager;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;
import com.dravedex.kilowenostex.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.texture.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionPresenterTest extends AppTestSupport {

    private static final String LOCAL = "com.ib.minecrafttexture.repository.version.on.local";

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static int stored() {
        return app().database.textureDao().getAll().size();
    }

    private static void assertResultShown(SplashActivity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(BillingActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Job 2 rule: a server version not newer than the local one shows the result at once, fetching nothing. */
    @Test
    public void notNewerShowsTheResultAtOnce() {
        app().preferences.edit().putString(LOCAL, "1.0").apply();
        SplashActivity splash = splash();
        ((VersionPresenter) splash.presenter).checkVersion();
        assertResultShown(splash);
        assertEquals(0, stored());
    }

    /** Job 2 rule: a newer server version updates the local one but fetches nothing when textures are stored. */
    @Test
    public void storedTexturesAreNotFetchedAgain() {
        syncCatalogue();
        SplashActivity splash = splash();
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        waitFor(splash::isFinishing);
        assertEquals("1.1", app().preferences.getString(LOCAL, null));
        assertEquals(22, stored());
    }

    /** Jobs 1-2: a first run whose video fails updates the local version and saves the 22 textures. */
    @Test
    public void firstRunAfterVideoErrorSavesTheTextures() {
        SplashActivity splash = splash();
        shadowOf(splash.videoView).getOnErrorListener().onError(null, 1, 0);
        waitFor(splash::isFinishing);
        assertResultShown(splash);
        assertEquals("1.0", app().preferences.getString(LOCAL, null));
        assertEquals(22, stored());
    }

    /** Job 2 rule: a first run whose fetch fails keeps the local version, so the next run syncs. */
    @Test
    public void failedFetchIsTriedAgainOnTheNextRun() {
        System.setProperty("texture.server.url", server.baseUrl() + "missing/");
        ((VersionPresenter) splash().presenter).checkVersion();
        boolean[] fetched = {false};
        app().loadTextures(all -> fetched[0] = true);
        waitFor(() -> fetched[0]);
        assertEquals(null, app().preferences.getString(LOCAL, null));

        System.setProperty("texture.server.url", server.baseUrl());
        SplashActivity splash = splash();
        shadowOf(splash.videoView).getOnErrorListener().onError(null, 1, 0);
        waitFor(splash::isFinishing);
        assertEquals(22, stored());
    }

    /** Job 1 rule: without a network the video's end goes straight to the result without syncing. */
    @Test
    public void noNetworkSkipsTheSync() {
        SplashActivity splash = splash();
        shadowOf(splash.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
        assertResultShown(splash);
        assertEquals(null, app().preferences.getString(LOCAL, null));
    }
}
