/*
 * Contract that PermissionPresenter drives for the list, swipe and loading flags, a dialog,
 * download progress, and platform hooks for intents.
 */
package app.texture.permission;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * PermissionPresenter compares getItemCount with its stored count and resolves intents through
 * getPackageManager.
 */
public interface PermissionView {
    int getItemCount();
    void setLoading(boolean isLoading);
    /**
     * onPageLoaded may set this more than once in a single pass, so the last call decides the
     * state.
     */
    void setSwipeEnabled(boolean isSwipeable);
    void setDownloadProgress(int progress);
    void setRefreshing(boolean isRefreshing);
    void showPermissionRationale();
    void showPermissionDenied();
    void showDialog();
    void hideDialog();
    void showItems(List<Object> items);
    void startActivity(Intent intent);
    PackageManager getPackageManager();
    void requestPermission();
    void openSettings();
}
