/*
 * Sets up a download view once, from the subscription state of NetworkState. start and stop have
 * empty bodies.
 */
package app.texture.download2;

import app.texture.billing.NetworkState;

public class DownloadPresenter {

    public DownloadView view;
    public NetworkState network;

    public DownloadPresenter(DownloadView view, NetworkState network) {
        this.view = view;
        this.network = network;

        // When subscribed, the offline notice is hidden and sync is turned off. Otherwise the
        // notice is made visible and shown.
        if (this.network.isSubscribed()) {
            this.view.setOfflineVisible(false);
            this.view.setSyncEnabled(false);
        }
        else {
            this.view.setOfflineVisible(true);
            this.view.showOffline();
        }
    }

    public void start() {

    }

    public void stop() {

    }
}
