package start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import textureserver.TextureServer;

import app.texture.TextureApp;

import com.dravedex.kilowenostex.App;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher does, with the texture server stand-in running, and plays the
 * host's part: it ends the splash video, starts each activity the app asks for, grants the storage
 * permissions when asked, and prints each screen's texts and saves a picture of it under
 * target/screens. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final List<Activity> screens = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        TextureServer server = TextureServer.start(0);
        System.setProperty("texture.server.url", server.baseUrl());
        System.out.println("texture server stand-in at " + server.baseUrl());
        try {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(launch);
            VideoView video = activity.findViewById(
                    activity.getResources().getIdentifier("splash_video_view", "id", activity.getPackageName()));
            System.out.println("the splash video ends");
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            for (int step = 0; step < 20 && activity != null; step++) {
                activity = follow(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the app's work until it starts another screen or settles, and opens that screen. */
    private Activity follow(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 100; i++) {
            idle();
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                System.out.println("storage permissions granted");
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (screens.size() == 1) {
                    TextureApp app = ((App) RuntimeEnvironment.getApplication()).getTextureApp();
                    System.out.println("   catalogue synced: server version "
                            + app.preferences.getString("com.ib.minecrafttexture.repository.version.on.server", "?")
                            + ", " + app.database.textureDao().getAll().size() + " textures stored");
                }
                show(activity);
                return open(next);
            }
            Thread.sleep(50);
        }
        show(activity);
        return null;
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== screen " + type.getSimpleName());
        screens.add(activity);
        idle();
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts the screen shows and saves a picture of it. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        print(root);
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screens.size() + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath() + (activity.isFinishing() ? " (the screen closed)" : ""));
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
