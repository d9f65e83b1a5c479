// Stand-in for the billing client's logging and response-bundle helpers.
package d.b.a.b;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs info. */
    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs a warning. */
    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The response code of a service reply; a missing code means OK, anything unreadable ERROR (6). */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        if (code instanceof Integer) return (Integer) code;
        c(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message of a service reply, or "". */
    public static String a(Bundle bundle, String tag) {
        Object msg = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return msg == null ? "" : msg.toString();
    }

    /** A service reply carrying the given code and message. */
    public static Bundle a(int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", msg);
        return bundle;
    }
}
