/*
 * Presenter for the texture list screen. The constructor sets the buttons and the offline message
 * from NetworkState. showRandomTextures builds the list and mixes in native ads for non-subscribed
 * users. openMcpack and share first check that some activity can view the remote URL, then
 * download through TextureApp and, on success, launch a view intent or a share chooser. openFolder
 * offers the file to a picker, or falls back to a store page. flow must be a TextureApp at runtime
 * for the downloadFile and context casts.
 */
package app.texture.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import app.texture.core.util.Utils;

import app.texture.TextureApp;
import app.texture.ads2.ListLoadTask;
import app.texture.ads2.NativeAdsCallback;
import app.texture.model.Texture;
import app.texture.billing.NetworkState;
import app.texture.download.FileDownloadTask;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

//Texture Presenter
public class TexturePresenter implements ScreenState {

    public TextureScreen screen;
    public ScreenFlow flow;
    public NetworkState network;

    public TexturePresenter(TextureScreen screen, ScreenFlow flow, NetworkState network) {
        this.screen = screen;
        this.flow = flow;
        this.network = network;

        // When not subscribed, the buttons are enabled, progress is hidden and the offline message
        // is shown. When subscribed, the buttons are disabled and nothing else changes.
        if (!network.isSubscribed()) {
            screen.setButtonsEnabled(true);
            screen.hideProgress();
            screen.showOfflineMessage();
        }
        else {
            screen.setButtonsEnabled(false);
        }
    }

    public void showRandomTextures(final Context context, final ArrayList itemList) {
        // Loading is set before either branch and is cleared only after the items are shown. If
        // the ad callback never fires, the screen stays in the loading state.
        this.screen.setLoading(true);

        if (network.isSubscribed()) {
            // Subscribed users get the items mixed with an empty ad list, so no ad request is
            // made.
            List<Object> items = Utils.mixAds(itemList, new ArrayList<>());
            this.screen.showItems(items);
            this.screen.setLoading(false);
            this.screen.refreshList();
        } else {
            ListLoadTask task = new ListLoadTask(context, new NativeAdsCallback() {
                @Override
                public void onAdsLoaded(ArrayList<Object> loaded) {
                    List<Object> items = Utils.mixAds(itemList, loaded);
                    screen.showItems(items);
                    screen.setLoading(false);
                    screen.refreshList();
                }
            });
            task.loadAds();
        }
    }

    //Downloads the pack, then opens it as application/mcpack.
    public void openMcpack(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        // If no activity views the pack's URL, no download starts.
        if(intent.resolveActivity(this.screen.getPackageManager()) == null) {
            this.screen.showNoBrowser();
        }
        else {
            // showDownloading opens the progress UI. onFinished closes it with hideDialog whether
            // or not the download worked.
            this.screen.showDownloading();
            FileDownloadTask.DownloadCallback callback = new FileDownloadTask.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    screen.setDownloadProgress(progress);
                }

                @Override
                public void onFinished(boolean success, File downloadFile) {

                    screen.hideDialog();
                    if (!success) {
                        screen.showDownloadFailed();
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The downloaded file is viewed with the application/mcpack MIME type, so
                        // a handler registered for that type is chosen.
                        intent.setDataAndType(Uri.fromFile(downloadFile), "application/mcpack");
                        // setFlags replaces all flags. It must therefore come before addFlags, or
                        // the read-permission grant would be dropped.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //Allows passing a file:// Uri to another app on API 24+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The method is not public API, so it is looked up by name. If lookup
                            // or invocation fails, the stack trace is printed and startActivity is
                            // still called.
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        screen.startActivity(intent);
                    }
                }
            };
            ((TextureApp) flow).downloadFile(path, callback);
        }
    }

    //Fire an Intent to share the file between applications.
    public void share(final Texture texture) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(texture.resource));
        if(intent.resolveActivity(this.screen.getPackageManager()) == null) {
            this.screen.showNoBrowser();
        }
        else {
            this.screen.showDownloading();
            FileDownloadTask.DownloadCallback callback = new FileDownloadTask.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    screen.setDownloadProgress(progress);
                }

                @Override
                public void onFinished(boolean success, File downloadFile) {

                    screen.hideDialog();
                    if (!success) {
                        screen.showDownloadFailed();
                    }
                    else {
                        // The media-scanner intent for the new file goes to screen.startShare
                        // before the send intent is built.
                        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaIntent.setData(Uri.fromFile(downloadFile));
                        screen.startShare(mediaIntent);
                        String filePath = downloadFile.getPath();
                        File file = new File(filePath);
                        // The send chooser opens only if the file is still on disk. Otherwise
                        // nothing follows after the dialog closes.
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("file/*");
                            intent.putExtra(Intent.EXTRA_SUBJECT, texture.name);
                            // EXTRA_STREAM carries a content Uri from FileProvider. getUriForFile
                            // throws IllegalArgumentException if the file lies outside the
                            // provider's configured paths.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(((TextureApp) flow).context, "com.ib.minecrafttexture.provider", downloadFile));
                            intent.putExtra(Intent.EXTRA_TEXT, texture.description);
                            screen.startActivity(Intent.createChooser(intent, "Share Texture: " + texture.name));
                        }
                    }
                }
            };
            ((TextureApp) flow).downloadFile(texture.resource, callback);
        }
    }

    public void openFolder(File downloadFile) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The content Uri is built before the resolve check, so the FileProvider path rule applies
        // even when the store fallback is used.
        intent.setDataAndType(FileProvider.getUriForFile(((TextureApp) flow).context, "com.ib.minecrafttexture.provider", downloadFile), "file/*");
        boolean fileManagerInstalled = true;
        if (intent.resolveActivity(this.screen.getPackageManager()) == null) {
            fileManagerInstalled = false;
        }

        //Without a file manager, point the user to one on the store
        if (!fileManagerInstalled) {
            // The fallback is a fresh store VIEW intent with FLAG_ACTIVITY_NEW_TASK. The picker
            // intent gets no flags.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.estrongs.android.pop"));
        }
        // The picker intent and the fallback both go through a chooser titled "Open folder".
        this.screen.startActivity(Intent.createChooser(intent, "Open folder"));
    }
}
