// Stand-in for the billing client's purchases-updated broadcast manager.
package d.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class c_2 {
    public final Context a;
    public final b_2 b;

    public c_2(Context context, v listener) {
        a = context;
        b = new b_2(listener);
    }

    /** The manager's receiver. */
    public static b_2 a(c_2 manager) {
        return manager.b;
    }

    /** The purchases listener. */
    public v b() {
        return b.a;
    }

    public static class b_2 extends BroadcastReceiver {
        public final v a;
        /** Registered. */
        public boolean b;

        public b_2(v listener) {
            a = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes on the result only: a broadcast cannot vouch for a purchase.
            Bundle extras = intent.getExtras();
            s.b_2 builder = s.a();
            builder.a = d.b.a.b.a_2.b(extras, "BillingBroadcastManager");
            builder.b = d.b.a.b.a_2.a(extras, "BillingBroadcastManager");
            a.b(builder.a(), null);
        }
    }
}
