/*
 * Retrofit callback that passes a non-null TextureResponse body to the holder's TexturesListener.
 */
package app.texture.remote;

import app.texture.remote.model.TextureResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TexturesCallback implements Callback<TextureResponse> {

    public final TextureListeners listeners;

    public TexturesCallback(TextureListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onResponse(Call<TextureResponse> call, Response<TextureResponse> response) {
        // A holder built with the UtilsListener constructor has a null texturesListener. The
        // resulting NullPointerException is caught and its stack trace printed.
        try {
            if (response.body() != null) {
                listeners.texturesListener.onTexturesLoaded(response.body());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed calls reach no listener.
     */
    @Override
    public void onFailure(Call<TextureResponse> call, Throwable t) {
    }
}
