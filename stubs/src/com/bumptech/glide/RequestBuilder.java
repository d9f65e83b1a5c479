// Stand-in for Glide's RequestBuilder: loads a URL, URI, file path or raw resource id into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    // The latest model asked for per view (main thread only), so a slow older load cannot overwrite it.
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    private final Context context;
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Integer resourceId) {
        return loadGeneric(resourceId);
    }

    public RequestBuilder load(String string) {
        return loadGeneric(string);
    }

    public RequestBuilder load(Uri uri) {
        return loadGeneric(uri);
    }

    private RequestBuilder loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    /**
     * Unlike Glide, whose into must run on the main thread and returns a target, this stub checks
     * no thread and returns nothing, and it decodes on a new thread on each call, with no cache
     * and no resizing to the view.
     */
    public void into(ImageView view) {
        final Object model = this.model;
        LATEST.put(view, model);
        if (model == null) {
            return;
        }
        Thread loader = new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = open(model)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (LATEST.get(view) == model) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }, "image-load");
        loader.setDaemon(true);
        loader.start();
    }

    private InputStream open(Object model) throws IOException {
        if (model instanceof Integer) {
            return context.getResources().openRawResource((Integer) model);
        }
        String text = model.toString();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return new URL(text).openStream();
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(text);
        if (uri.getScheme() == null) {
            return new FileInputStream(text);
        }
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
