package app.texture.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import app.texture.download.FileDownloadTask;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Download callback of PermissionPresenter.openFile: progress goes to the view, the dialog closes,
 * then the error dialog shows or the pack is opened as application/mcpack.
 */
public class PermissionCallback implements FileDownloadTask.DownloadCallback {

    public final PermissionPresenter presenter;
    public final String resource;

    public PermissionCallback(PermissionPresenter presenter, String resource) {
        this.presenter = presenter;
        this.resource = resource;
    }

    @Override
    public void onProgress(int progress) {
        presenter.view.setDownloadProgress(progress);
    }

    @Override
    public void onFinished(boolean success, File file) {
        presenter.view.showPermissionDenied();
        if (!success) {
            presenter.view.requestPermission();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/mcpack");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presenter.view.startActivity(intent);
    }
}
