/*
 * Retrofit callback that passes a non-null UtilsResponse body to the holder's UtilsListener.
 */
package app.texture.remote;

import app.texture.remote.model.UtilsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilsCallback implements Callback<UtilsResponse> {

    public final TextureListeners listeners;

    public UtilsCallback(TextureListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onResponse(Call<UtilsResponse> call, Response<UtilsResponse> response) {
        // A holder built with the TexturesListener constructor has a null utilsListener. The
        // resulting NullPointerException is caught and its stack trace printed.
        try {
            if (response.body() != null) {
                listeners.utilsListener.onUtilsLoaded(response.body());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed calls reach no listener.
     */
    @Override
    public void onFailure(Call<UtilsResponse> call, Throwable t) {
    }
}
