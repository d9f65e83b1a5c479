/*
 * Runs TextureDao.insert for a list of Textures on AsyncTask's background thread, then calls the
 * callback's onCompleted on the main thread once the insert returns.
 */
package app.texture.db.task;

import android.os.AsyncTask;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.model.Texture;

import java.util.List;

/*
* Async task for insert multiple textures into table
* */
public class InsertTexturesTask extends AsyncTask<Void, Void, Void> {

    public List<Texture> textures;
    public InsertCallback callback;
    public TextureDatabase database;

    public InsertTexturesTask(TextureDatabase database, List<Texture> textures, InsertCallback callback){
        this.database = database; this.textures = textures; this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // The whole list goes through one transactional insert, so the rows are stored all
        // together or not at all.
        database.textureDao().insert(textures);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        callback.onCompleted();
    }

    public interface InsertCallback{
        public void onCompleted();
    }

}
