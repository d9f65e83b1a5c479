// Stand-in for the core library's file provider: content URIs for files under the configured paths, and serving them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no attachInfo check, unlike the library, which throws SecurityException when the
 * provider is exported or does not grant URI permissions; it also reads the path XML again on each
 * static call rather than caching one strategy per authority.
 */
public class FileProvider extends ContentProvider {

    private SimplePathStrategy paths;

    // The content URI of a file under one of the paths of the provider with this authority.
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new SimplePathStrategy(context, authority).getUriForFile(file);
    }

    // The <external-path name=".." path=".."/> roots read from the provider's meta-data.
    private static class SimplePathStrategy {

        private final String authority;
        private final Map<String, File> roots = new HashMap<>();

        SimplePathStrategy(Context context, String authority) {
            this.authority = authority;
            PackageManager pm = context.getPackageManager();
            ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
            if (info == null) {
                throw new IllegalArgumentException("No provider declared for " + authority);
            }
            try (XmlResourceParser xml = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
                for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                    // Only external-path roots are read here; the library also reads root-path,
                    // files-path, cache-path and the other external kinds.
                    if (event == XmlPullParser.START_TAG && "external-path".equals(xml.getName())) {
                        String path = xml.getAttributeValue(null, "path");
                        // The external storage folder plus path (the public-folder call gives the same on a device
                        // and the folder the app writes to under Robolectric).
                        File root = Environment.getExternalStoragePublicDirectory(path == null ? "" : path);
                        roots.put(xml.getAttributeValue(null, "name"), root.getCanonicalFile());
                    }
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot read the file paths of " + authority, e);
            }
        }

        // The content URI of a file under one of the roots: content://authority/<root name>/<rest>.
        Uri getUriForFile(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot resolve " + file, e);
            }
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getPath();
                if (path.startsWith(rootPath + File.separator)
                        && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                    best = root;
                }
            }
            if (best == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            String rest = path.substring(best.getValue().getPath().length() + 1);
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(rest, "/")).build();
        }

        // The file a content URI made by getUriForFile stands for.
        File getFileForUri(Uri uri) throws FileNotFoundException {
            String path = uri.getPath();
            int slash = path.indexOf('/', 1);
            File root = slash < 0 ? null : roots.get(path.substring(1, slash));
            // The library throws IllegalArgumentException for an unknown root and
            // SecurityException for a path outside it; this stub throws FileNotFoundException,
            // which query turns into null.
            if (root == null) {
                throw new FileNotFoundException("No configured root for " + uri);
            }
            try {
                File file = new File(root, path.substring(slash + 1)).getCanonicalFile();
                if (file.getPath().startsWith(root.getPath() + File.separator)) {
                    return file;
                }
            } catch (IOException e) {
                // falls through to the error below
            }
            throw new FileNotFoundException("Outside the configured roots: " + uri);
        }
    }

    private SimplePathStrategy paths(Uri uri) {
        if (paths == null) {
            paths = new SimplePathStrategy(getContext(), uri.getAuthority());
        }
        return paths;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(paths(uri).getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    // The display name and size of the file, as readers of a shared file ask for them.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File file;
        try {
            file = paths(uri).getFileForUri(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        String[] columns = projection != null ? projection
                : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Object[] row = new Object[columns.length];
        // Requested columns other than these two are kept with null values here, while the library
        // drops them from the cursor.
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The library deletes the file and returns 1 or 0; this stub refuses.
        throw new UnsupportedOperationException("No external deletes");
    }
}
