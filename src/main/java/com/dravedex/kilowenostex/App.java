package com.dravedex.kilowenostex;

import android.app.Application;

import com.dravedex.kilowenostex.data.database.TextureDatabase;

import app.texture.TextureApp;

/**
 * The application: holds the one TextureApp that every screen works through.
 */
public class App extends Application {

    public TextureApp textureApp;

    public TextureApp getTextureApp() {
        if (textureApp == null) {
            textureApp = new TextureApp(this, new TextureDatabase(this));
        }
        return textureApp;
    }
}
