/*
 * Screen contract that TexturePresenter and DownloadListenerAdapter drive for list display,
 * download progress dialogs and error notices.
 */
package app.texture.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

//Texture View
public interface TextureScreen {
    /**
     * TexturePresenter resolves and starts every intent through getPackageManager and
     * startActivity.
     */
    void setButtonsEnabled(boolean isEnabled);
    /**
     * DownloadListenerAdapter calls this with the file after a successful download.
     */
    void openFolder(File downloadFile);
    /**
     * Receives the media-scanner intent built in TexturePresenter.share.
     */
    void startShare(Intent intent);
    void setDownloadProgress(int progress);
    void showDownloading();
    void hideProgress();
    void showDownloadFailed();
    void showOfflineMessage();
    void showNoBrowser();
    void showInterstitial();
    void setLoading(boolean isLoading);
    void refreshList();
    void showItems(List<Object> items);
    PackageManager getPackageManager();
    void startActivity(Intent intent);
    void hideDialog();
}
