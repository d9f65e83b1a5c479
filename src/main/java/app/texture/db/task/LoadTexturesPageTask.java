/*
 * Fetches one page of Textures with getPage on a background thread and passes it to the
 * PageCallback on the main thread.
 */
package app.texture.db.task;

import android.os.AsyncTask;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.model.Texture;

import java.util.List;

public class LoadTexturesPageTask extends AsyncTask<Void, Void, List<Texture>> {

    /**
     * Passed to getPage unchanged as LIMIT and OFFSET. offset counts rows, not pages, so page n
     * with size limit needs an offset of n * limit.
     */
    public int offset, limit;
    public PageCallback callback;
    public TextureDatabase database;

    public LoadTexturesPageTask(TextureDatabase database, int limit, int offset, PageCallback callback){
        this.database = database;
        this.limit = limit;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public List<Texture> doInBackground(Void... voids) {
        return database.textureDao().getPage(limit, offset);
    }

    @Override
    public void onPostExecute(List<Texture> textures) {
        super.onPostExecute(textures);
        //deliver results to the caller
        callback.onLoaded(textures);
    }

    public interface PageCallback{
        public void onLoaded(List<Texture> textures);
    }

}
