// Stand-in for the Glide entry point: gives a request manager for a context or an activity.
package d.e.a;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static k b(Context context) {
        return new k(context);
    }

    public static k a(Activity activity) {
        return new k(activity);
    }
}
