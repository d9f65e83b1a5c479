package app.texture.remote;

import j.d0;

import app.texture.remote.model.TextureResponse;

/**
 * Passes a successful texture response on to the textures listener; failures are dropped.
 */
public class TexturesCallback implements j.d_2<TextureResponse> {

    public final TextureListeners listeners;

    public TexturesCallback(TextureListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void a(j.b_2<TextureResponse> call, d0<TextureResponse> response) {
        try {
            // Only a non-null body reaches the listener. A NullPointerException, such as from an
            // unset texturesListener, is printed and not rethrown.
            if (response.b != null) {
                listeners.texturesListener.onTexturesLoaded(response.b);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so the listener never hears of them.
     */
    @Override
    public void a(j.b_2<TextureResponse> call, Throwable t) {
    }
}
