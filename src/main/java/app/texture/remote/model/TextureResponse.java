/*
 * Gson model whose textures list comes from the JSON key "texture". The list stays null when that
 * key is absent.
 */
package app.texture.remote.model;

import app.texture.model.Texture;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextureResponse {

    @Expose
    @SerializedName("texture")
    public List<Texture> textures = null;
}
