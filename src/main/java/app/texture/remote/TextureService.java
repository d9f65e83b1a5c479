package app.texture.remote;

import app.texture.remote.model.TextureResponse;
import app.texture.remote.model.UtilsResponse;

/**
 * Each method maps one JSON file name to a typed response call.
 */
public interface TextureService {

    @j.k0.d_2("textures.json")
    j.b_2<TextureResponse> getTextures();

    @j.k0.d_2("textures_utils.json")
    j.b_2<UtilsResponse> getUtils();
}
