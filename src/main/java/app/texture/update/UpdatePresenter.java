/*
 * Turns a purchase result into an update message on its view.
 */
package app.texture.update;

import app.texture.billing.NetworkState;

public class UpdatePresenter implements UpdateFlow {

    public UpdateView view;
    public UpdateState state;
    public NetworkState network;

    public UpdatePresenter(UpdateView view, UpdateState state, NetworkState network) {
        this.view = view;
        this.state = state;
        this.network = network;
    }

    public void onPurchaseResult(boolean hasUpdate, boolean isLoading) {

        // With isLoading false, nothing happens. With isLoading true, hasUpdate picks the
        // new-version or no-update message, and progress is hidden.
        if (isLoading) {
            if (hasUpdate) {
                view.showNewVersion();
            } else {
                view.showNoUpdate();
            }
            view.hideProgress();
        }
    }
}
