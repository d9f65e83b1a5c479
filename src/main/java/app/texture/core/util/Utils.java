package app.texture.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.texture.model.Texture;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers of the app, told apart by their arguments.
 */
public class Utils {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Whether a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether both storage permissions are granted; if not, asks for both and answers false, and
     * the activity's onRequestPermissionsResult replays the action.
     */
    public static boolean checkStoragePermission(Activity activity) {
        for (String permission : STORAGE) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(STORAGE, 1);
                return false;
            }
        }
        return true;
    }

    /** Tells the user that no app can open the pack. */
    public static void showNoAppFound(Activity activity) {
        Toast.makeText(activity, "No app found to open this texture", Toast.LENGTH_LONG).show();
    }

    /** The textures with one ad after every fourth texture, while ads last, as a new list. */
    public static List<Object> mixAds(List textures, List ads) {
        List<Object> items = new ArrayList<>();
        int ad = 0;
        for (int i = 0; i < textures.size(); i++) {
            items.add(textures.get(i));
            if ((i + 1) % 4 == 0 && ad < ads.size()) {
                items.add(ads.get(ad++));
            }
        }
        return items;
    }

    /** The preview list back from its JSON text. */
    public static ArrayList<String> toPreviewList(String json) {
        String[] items = new Gson().fromJson(json, String[].class);
        return items == null ? null : new ArrayList<>(Arrays.asList(items));
    }
}
