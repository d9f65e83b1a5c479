/*
 * Compares a local data version and a server data version held in TextureApp preferences. When the
 * server version is newer, it makes sure textures are stored before recording the new local
 * version and showing the result. Texture loading, fetching and saving go through TextureApp
 * callbacks, so showResult runs from the last callback in the chain. app must be a TextureApp at
 * runtime for the casts.
 */
package app.texture.version;

import android.content.SharedPreferences;

import app.texture.TextureApp;
import app.texture.db.task.InsertTexturesTask;
import app.texture.db.task.LoadTexturesTask;
import app.texture.model.Texture;
import app.texture.billing.NetworkState;
import app.texture.remote.TextureListeners;
import app.texture.remote.model.TextureResponse;

import java.util.List;

public class VersionPresenter implements VersionFlow {

    public VersionView view;
    public VersionState app;
    public NetworkState network;

    public interface VersionCallback {
        void onComplete();
    }

    public VersionPresenter(VersionView view, VersionState app, NetworkState network) {
        this.view = view;
        this.app = app;
        this.network = network;

        // Non-subscribed users see the offline notice as soon as the presenter is built.
        if (!network.isSubscribed()) {
            view.showOfflineNotice();
        }
    }

    // When the server version is newer, fetch and save textures if none are stored yet
    public void checkVersion() {

        // The versions are compared as doubles. With neither key stored, the defaults 0.9 and 1.0
        // make local older, so the first call takes the update path. A non-numeric string throws
        // NumberFormatException.
        double localVersion = Double.parseDouble(((TextureApp) app).preferences.getString("com.ib.minecrafttexture.repository.version.on.local", "0.9"));
        double serverVersion = Double.parseDouble(((TextureApp) app).preferences.getString("com.ib.minecrafttexture.repository.version.on.server", "1.0"));

        // The local version is applied only once textures are stored, so a fetch or save that
        // never completes is tried again on a later call.
        if (localVersion < serverVersion) {
            SharedPreferences.Editor editor = ((TextureApp) app).preferences.edit();
            // String.valueOf stores the parsed form, so a server value of "1.10" is saved locally
            // as "1.1".
            editor.putString("com.ib.minecrafttexture.repository.version.on.local", String.valueOf(serverVersion));
            ((TextureApp) app).loadTextures(new LoadTexturesTask.LoadCallback() {
                @Override
                public void onComplete(List<Texture> loadedItems) {
                    // Stored textures are left as they are. Only an empty store triggers the
                    // remote fetch and save.
                    if (loadedItems.size() == 0) {
                        ((TextureApp) app).fetchTextures(new TextureListeners.TexturesListener() {
                            @Override
                            public void onTexturesLoaded(TextureResponse response) {
                                ((TextureApp) app).saveTextures(response.textures, new InsertTexturesTask.InsertCallback() {
                                    @Override
                                    public void onCompleted() {
                                        editor.apply();
                                        showResult();
                                    }
                                });
                            }
                        });
                    }
                    else {
                        editor.apply();
                        showResult();
                    }
                }
            });
        }
        else {
            showResult();
        }
    }

    public void showResult() {
        // A null network is treated as subscribed, so content is shown. Progress is hidden in
        // every case.
        if ((network != null) && !network.isSubscribed()) {
            view.showOfflineError();
        }
        else {
            view.showContent();
        }
        view.hideProgress();
    }
}
