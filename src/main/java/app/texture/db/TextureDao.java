package app.texture.db;

import app.texture.model.Texture;

import java.util.List;

public interface TextureDao {

    /*
    * Insert a textures to database
    * */
    public void insert(List<Texture> textures);

    /*
    * Select all textures from the table
    * */
    public List<Texture> getAll();

    /**
     * Returns at most limit rows after skipping offset rows, with no ORDER BY, so the row order is
     * the table's natural order.
     */
    public List<Texture> getPage(int limit, int offset);
}
