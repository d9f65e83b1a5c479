/*
 * Display contract for update results, messages and a progress indicator.
 */
package app.texture.update;

public interface UpdateView {
    void showNewVersion();
    void showNoUpdate();
    void showMessage(String message);
    void showLoading();
    void hideProgress();
}
