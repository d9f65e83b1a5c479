/*
 * Fetches the texture list and a small server-info record over HTTP with Retrofit and Gson, and
 * keeps the server's version and gif values in private shared preferences. Database work goes to
 * one-shot task objects, and downloads save pack files into public storage folders. Each remote
 * call builds its own Retrofit instance. Every result comes back through a callback rather than a
 * return value, so callers get no data when a method returns.
 */
package app.texture;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.db.task.InsertTexturesTask;
import app.texture.db.task.LoadRandomTexturesTask;
import app.texture.db.task.LoadTexturesPageTask;
import app.texture.db.task.LoadTexturesTask;
import app.texture.model.Texture;
import app.texture.remote.TextureListeners;
import app.texture.remote.TextureService;
import app.texture.remote.TexturesCallback;
import app.texture.remote.UtilsCallback;
import app.texture.download.FileDownloadTask;
import app.texture.permission.PermissionFlow;
import app.texture.ui.ScreenFlow;
import app.texture.update.UpdateState;
import app.texture.version.VersionPresenter;
import app.texture.version.VersionState;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.List;

public class TextureApp implements PermissionFlow, VersionState, ScreenFlow, UpdateState {
    public Context context;
    /**
     * Set only by downloadFile, even when the folder cannot then be created; it stays null until
     * that method has run once.
     */
    public File downloadDir;
    public SharedPreferences preferences;
    public TextureDatabase database;

    public TextureApp(Context context, TextureDatabase database) {
        this.context = context;
        this.database = database;
        // The preferences file is opened once, in private mode, and checkAds writes to it.
        this.preferences = context.getSharedPreferences("com.ib.minecrafttexture.repository.shared.preference", Context.MODE_PRIVATE);
    }

    public void fetchTextures(TextureListeners.TexturesListener listener) {
        TextureListeners listeners = new TextureListeners(listener);
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL can be overridden with the texture.server.url system property; Retrofit
            // rejects a base URL that does not end in a slash, and that exception is only printed
            // by the catch below, so the listener is never told.
            builder.baseUrl(System.getProperty("texture.server.url", "https://files.texture-host.example/files/textures_new/weapons/"));
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // The call is enqueued, so the listener runs asynchronously through TexturesCallback
            // rather than during this method.
            builder.build().create(TextureService.class).getTextures().enqueue(new TexturesCallback(listeners));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAds(VersionPresenter.VersionCallback callback) {
        TextureListeners listeners = new TextureListeners(
                (TextureListeners.UtilsListener) response -> {
                    SharedPreferences.Editor edit = this.preferences.edit();
                    edit.putString("com.ib.minecrafttexture.repository.version.on.server", response.version);
                    edit.putString("com.ib.minecrafttexture.repository.gif.url", response.gif);
                    edit.apply();
                    callback.onComplete();
                }
        );
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("texture.server.url", "https://files.texture-host.example/files/textures_new/weapons/"));
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            // If building the request throws, the exception is only printed and
            // callback.onComplete is never reached from this method.
            builder.build().create(TextureService.class).getUtils().enqueue(new UtilsCallback(listeners));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTextures(List<Texture> list, InsertTexturesTask.InsertCallback callback) {
        // Each call creates and starts a new task object, and the outcome arrives only through
        // callback.
        new InsertTexturesTask(database, list, callback).execute();
    }

    public void loadTextures(LoadTexturesTask.LoadCallback callback) {
        new LoadTexturesTask(database, callback).execute();
    }

    public void loadRandomTextures(LoadRandomTexturesTask.RandomCallback callback) {
        new LoadRandomTexturesTask(database, callback).execute();
    }

    /**
     * Saves into a fixed subfolder of the public Downloads directory and, unlike downloadFile,
     * leaves downloadDir unchanged.
     */
    public void downloadTexture(String url, FileDownloadTask.DownloadCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + "Minecraft Textures");
        // If the folder cannot be created the callback hears of a failed download.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                callback.onFinished(false, dir);
                return;
            }
        }
        // The name depends only on the URL's hash: a URL whose hashCode() is -42 gives
        // TEXTURE-42.mcpack, so the same URL always targets the same file and two URLs with equal
        // hash codes share one.
        File file = new File(dir, "TEXTURE" + url.hashCode() + ".mcpack");
        new FileDownloadTask(file, callback).execute(url);
    }

    /**
     * Follows the same steps as downloadTexture but uses the public Documents directory.
     */
    public void downloadFile(String url, FileDownloadTask.DownloadCallback callback) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS) + File.separator + "Minecraft Textures");
        // Recorded before the folder check, so it is set even when creation fails; the callback then
        // hears of a failed download.
        downloadDir = dir;
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                callback.onFinished(false, dir);
                return;
            }
        }
        File file = new File(dir, "TEXTURE" + url.hashCode() + ".mcpack");
        new FileDownloadTask(file, callback).execute(url);
    }

    public void loadPage(int offset, int limit, LoadTexturesPageTask.PageCallback callback) {
        new LoadTexturesPageTask(database, offset, limit, callback).execute();
    }
}
