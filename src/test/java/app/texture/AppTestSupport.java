package app.texture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.kilowenostex.App;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.texture.billing.NetworkState;
import app.texture.model.Texture;
import textureserver.TextureServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the texture server stand-in, the app's parts and a wait on the main looper. */
public abstract class AppTestSupport {

    public static TextureServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = TextureServer.start(0);
        }
        System.setProperty("texture.server.url", server.baseUrl());
        NetworkState.subscribed = false;
    }

    @After
    public void unsubscribe() {
        NetworkState.subscribed = false;
    }

    /** The one TextureApp of the running application. */
    public static TextureApp app() {
        return ((App) RuntimeEnvironment.getApplication()).getTextureApp();
    }

    /** Runs the main looper until the condition holds, letting background work finish. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Fetches the catalogue from the stand-in and stores it, as the splash's version check does. */
    public static List<Texture> syncCatalogue() {
        List<Texture> stored = new ArrayList<>();
        app().fetchTextures(response -> app().saveTextures(response.textures,
                () -> stored.addAll(app().database.textureDao().getAll())));
        waitFor(() -> !stored.isEmpty());
        return stored;
    }

    /** Installs a browser: an activity that views http URLs, and nothing else. */
    public static void addBrowser() throws Exception {
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first visible TextView under root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
