/*
 * Retrofit endpoints for the texture list and the utility JSON, resolved against the Retrofit base
 * URL. Callers execute or enqueue each Call.
 */
package app.texture.remote;

import app.texture.remote.model.TextureResponse;
import app.texture.remote.model.UtilsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TextureService {

    @GET("textures.json")
    Call<TextureResponse> getTextures();

    @GET("textures_utils.json")
    Call<UtilsResponse> getUtils();
}
