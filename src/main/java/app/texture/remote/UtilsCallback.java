package app.texture.remote;

import j.d0;

import app.texture.remote.model.UtilsResponse;

/**
 * Passes a successful utils response on to the utils listener; failures are dropped.
 */
public class UtilsCallback implements j.d_2<UtilsResponse> {

    public final TextureListeners listeners;

    public UtilsCallback(TextureListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void a(j.b_2<UtilsResponse> call, d0<UtilsResponse> response) {
        try {
            // Only a non-null body reaches the listener. A NullPointerException, such as from an
            // unset utilsListener, is printed and not rethrown.
            if (response.b != null) {
                listeners.utilsListener.onUtilsLoaded(response.b);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so the listener never hears of them.
     */
    @Override
    public void a(j.b_2<UtilsResponse> call, Throwable t) {
    }
}
