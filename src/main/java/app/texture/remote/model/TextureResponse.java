package app.texture.remote.model;

import app.texture.model.Texture;

import d.g.c.b0.a_2;
import d.g.c.b0.c_2;

import java.util.List;

public class TextureResponse {

    /**
     * Starts as null, so readers must handle a missing list.
     */
    @a_2
    @c_2("texture")
    public List<Texture> textures = null;
}
