/*
 * Holds one remote-result listener. Each constructor sets just one field and leaves the other
 * null. TexturesCallback therefore needs the TexturesListener form, and UtilsCallback needs the
 * UtilsListener form.
 */
package app.texture.remote;

import app.texture.remote.model.TextureResponse;
import app.texture.remote.model.UtilsResponse;

public class TextureListeners {

    public TexturesListener texturesListener;
    public UtilsListener utilsListener;

    public interface TexturesListener {
        void onTexturesLoaded(TextureResponse response);
    }

    public interface UtilsListener {
        void onUtilsLoaded(UtilsResponse response);
    }

    public TextureListeners(TexturesListener texturesListener) {
        this.texturesListener = texturesListener;
    }

    public TextureListeners(UtilsListener utilsListener) {
        this.utilsListener = utilsListener;
    }
}
