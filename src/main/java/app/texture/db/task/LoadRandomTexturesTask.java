/*
 * Loads every Texture with getAll on a background thread, shuffles them and passes at most ten to
 * the callback on the main thread.
 */
package app.texture.db.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.model.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadRandomTexturesTask extends AsyncTask<Void, Void, ArrayList<Texture>> {

    public RandomCallback callback;
    public TextureDatabase database;

    public LoadRandomTexturesTask(TextureDatabase database, RandomCallback callback){
        this.database = database; this.callback = callback;
    }

    @SuppressLint("NewApi")
    @Override
    public ArrayList<Texture> doInBackground(Void... voids) {
        ArrayList<Texture> randomTextures = new ArrayList<>();
        List<Texture> textures = database.textureDao().getAll();
        if(textures.size() > 0) {
            // Shuffles the list that getAll returned in place, so the first ten items after this
            // are a random sample.
            Collections.shuffle(textures);
            int index = 0;
            for (Texture texturesItem : textures) {
                Texture texture = textures.get(index);
                // index stops at 10, so the result holds at most ten items. 25 textures give 10, 4
                // give all 4 in shuffled order, and an empty table gives an empty list.
                if (index < 10) {
                    randomTextures.add(texture);
                    index++;
                }
            }
        }
        return randomTextures;
    }

    @Override
    public void onPostExecute(ArrayList<Texture> textures) {
        super.onPostExecute(textures);
        //deliver results to the caller
        callback.onLoaded(textures);
    }

    public interface RandomCallback{
        public void onLoaded(ArrayList<Texture> textures);
    }

}
