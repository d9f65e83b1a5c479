package app.texture.remote.model;

import d.g.c.b0.c_2;

/**
 * Both fields stay null unless filled from the response.
 */
public class UtilsResponse {

    @c_2("version")
    public String version;

    @c_2("gif")
    public String gif;
}
