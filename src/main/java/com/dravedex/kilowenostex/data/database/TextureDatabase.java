package com.dravedex.kilowenostex.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.texture.db.TextureDao;
import app.texture.db.TextureDaoImpl;

/**
 * The texture store: one table, table_textures, read and written through TextureDaoImpl.
 */
public class TextureDatabase extends RoomDatabase {

    public TextureDao textureDao;

    public TextureDatabase(Context context) {
        super(context, "textures.db", 1);
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_textures` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`preview` TEXT, `name` TEXT, `img` TEXT, `description` TEXT, `res` TEXT)");
    }

    public synchronized TextureDao textureDao() {
        if (textureDao == null) {
            textureDao = new TextureDaoImpl(this);
        }
        return textureDao;
    }
}
