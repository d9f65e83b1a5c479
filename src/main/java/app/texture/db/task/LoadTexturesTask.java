/*
 * Reads the whole texture table with getAll on a background thread and passes the list to
 * LoadCallback on the main thread; the list is empty when the table is.
 */
package app.texture.db.task;

import android.os.AsyncTask;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.model.Texture;

import java.util.List;

public class LoadTexturesTask extends AsyncTask<Void, Void, List<Texture>> {

    public LoadCallback callback;
    public TextureDatabase database;

    public LoadTexturesTask(TextureDatabase database, LoadCallback callback){
        this.database = database; this.callback = callback;
    }

    @Override
    public List<Texture> doInBackground(Void... voids) {
        // Loads every row at once, where LoadTexturesPageTask reads one slice.
        return database.textureDao().getAll();
    }

    @Override
    public void onPostExecute(List<Texture> textures) {
        super.onPostExecute(textures);
        //deliver results to the caller
        callback.onComplete(textures);
    }

    public interface LoadCallback{
        public void onComplete(List<Texture> textures);
    }

}
