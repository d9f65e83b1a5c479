// Stand-in for Glide's RequestBuilder: loads a URL, URI, file path or raw resource id into an ImageView.
package d.e.a;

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

public class j_2 {
    // The latest model asked for per view (main thread only), so a slow older load cannot overwrite it.
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();

    public final Context B;
    public Object G;
    public boolean M;
    public d.e.a.s.f_2 options;

    j_2(Context context) {
        this.B = context;
    }

    public j_2 a(d.e.a.s.f_2 options) {
        this.options = options;
        return this;
    }

    public void a(ImageView view) {
        final Object model = M ? G : null;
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
            return B.getResources().openRawResource((Integer) model);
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
        return B.getContentResolver().openInputStream(uri);
    }
}
