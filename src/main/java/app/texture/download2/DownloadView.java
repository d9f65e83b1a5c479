/*
 * Callbacks DownloadPresenter uses to show the offline state and to toggle sync.
 */
package app.texture.download2;

public interface DownloadView {
    void setOfflineVisible(boolean isVisible);
    void setSyncEnabled(boolean isEnabled);
    void showOffline();
}
