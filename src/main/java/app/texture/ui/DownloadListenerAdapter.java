/*
 * Download callback that reports progress to the presenter's screen. After closing the dialog, it
 * either shows a failure or hands the file to the screen's openFolder.
 */
package app.texture.ui;

import app.texture.download.FileDownloadTask;

import java.io.File;

public class DownloadListenerAdapter implements FileDownloadTask.DownloadCallback {

    public final TexturePresenter presenter;

    public DownloadListenerAdapter(TexturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress) {
        presenter.screen.setDownloadProgress(progress);
    }

    @Override
    public void onFinished(boolean success, File downloadFile) {

        presenter.screen.hideDialog();
        if (!success) {
            presenter.screen.showDownloadFailed();
        }
        else {
            // This calls TextureScreen.openFolder, not TexturePresenter.openFolder.
            presenter.screen.openFolder(downloadFile);
        }
    }
}
