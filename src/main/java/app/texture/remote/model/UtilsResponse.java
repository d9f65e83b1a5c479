/*
 * Gson model mapping the JSON keys "version" and "gif" to strings.
 */
package app.texture.remote.model;

import com.google.gson.annotations.SerializedName;

public class UtilsResponse {

    @SerializedName("version")
    public String version;

    @SerializedName("gif")
    public String gif;
}
