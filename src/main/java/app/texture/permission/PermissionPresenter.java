/*
 * Drives a list screen that is gated on permission. The constructor records how many textures are
 * stored locally. For non-subscribed users it also shows a dialog and turns loading on.
 * onPageLoaded decides whether to rebuild the list and whether to fetch native ads first, then
 * passes the mixed list to loadItems, which closes that dialog. openFile downloads through
 * TextureApp only when some activity can view the resource URL. flow must be a TextureApp at
 * runtime, or the casts throw ClassCastException.
 */
package app.texture.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.texture.TextureApp;
import app.texture.core.util.Utils;
import app.texture.db.task.LoadTexturesTask;
import app.texture.ads2.ListLoadTask;
import app.texture.ads2.NativeAdsCallback;
import app.texture.model.Texture;
import app.texture.billing.NetworkState;

import java.util.ArrayList;
import java.util.List;

public class PermissionPresenter implements PermissionState {

    public PermissionView view;
    public PermissionFlow flow;
    public NetworkState network;

    /**
     * Holds the stored texture count from the load callback. It stays 0 until that callback runs,
     * and onPageLoaded compares it with the view's count.
     */
    public int itemCount;

    public PermissionPresenter(PermissionView view, PermissionFlow flow, NetworkState network) {
        this.view = view;
        this.flow = flow;
        this.network = network;

        // Remember how many textures are already saved locally
        LoadTexturesTask.LoadCallback callback = new LoadTexturesTask.LoadCallback() {
            @Override
            public void onComplete(List<Texture> loadedItems) {
                itemCount = loadedItems.size();
            }
        };

        ((TextureApp) flow).loadTextures(callback);

        if (!network.isSubscribed()) {
            view.showDialog();
            view.setLoading(true);
        }
    }

    /**
     * Shows the list, turns refreshing on, and hides the dialog that the constructor shows for
     * non-subscribed users.
     */
    public final void loadItems(List<Object> items) {
        view.showItems(items);
        view.setRefreshing(true);
        view.hideDialog();
    }

    //Downloads the resource if an Activity can handle ACTION_VIEW.
    public void openFile(String resource) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resource));
        // resolveActivity gives null when no activity views the resource's URL.
        if(intent.resolveActivity(view.getPackageManager()) != null) {
            // The view's openSettings is called before the download starts. The download's outcome
            // goes to PermissionCallback.
            view.openSettings();
            PermissionCallback callback = new PermissionCallback(this, resource);
            ((TextureApp) flow).downloadFile(resource, callback);
        }
        else {
            view.showPermissionRationale();
        }
    }

    public void onPageLoaded(final Context context, final List items) {

        if (view.getItemCount() == 0) {
            view.setSwipeEnabled(true);
        }
        else {
            view.setSwipeEnabled(false);
        }

        // For example, before the stored count arrives itemCount is 0. An empty view then matches
        // it, so swipe is disabled and no list or ads are loaded.
        if (itemCount == view.getItemCount()) {
            view.setSwipeEnabled(false);
            return;
        }

        // Offline, ads are skipped and the items are shown mixed with an empty ad list.
        if (!Utils.isNetworkAvailable(context)) {
            loadItems(Utils.mixAds(items, new ArrayList<>()));
            return;
        }

        if (network.isSubscribed()) {
            view.setSwipeEnabled(false);
            loadItems(Utils.mixAds(items, new ArrayList<>()));
        } else {
            // Swipe stays enabled while ads load. The ad callback disables it and shows the mixed
            // list.
            view.setSwipeEnabled(true);
            ListLoadTask task = new ListLoadTask(context, new NativeAdsCallback() {
                @Override
                public void onAdsLoaded(ArrayList<Object> loaded) {
                    view.setSwipeEnabled(false);
                    loadItems(Utils.mixAds(items, loaded));
                }
            });
            task.loadAds();
        }
    }
}
