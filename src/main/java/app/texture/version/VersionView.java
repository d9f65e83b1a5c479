/*
 * Display contract VersionPresenter uses for offline notices, content and progress.
 */
package app.texture.version;

public interface VersionView {
    void hideProgress();
    void showOfflineNotice();
    void showContent();
    void showOfflineError();
}
