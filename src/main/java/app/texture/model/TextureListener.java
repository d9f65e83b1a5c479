/*
 * Callback through which a selected Texture is handed to the listener.
 */
package app.texture.model;

public interface TextureListener {
    public void onTextureSelected(Texture texture);
}
