// Stand-in for the billing client: holds the state NetworkState drives. Nothing here can reach a
// store, so no service ever stays bound and the client never becomes ready.
package d.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class l extends d_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b = "2.1.0";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final c_2 d_4;
    public final Context e;
    /** Child-directed and under-age-of-consent flags. */
    public int f;
    public int g;
    private ExecutorService h;
    public d_2 i;
    /** Service capabilities: subscriptions, subscription update, extra buy params, VR, pending purchases. */
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    /** Pending purchases enabled by the app. */
    public boolean p;
    public final ResultReceiver r;

    public l(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, v listener) {
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d_4 = new c_2(e, listener);
        r = new ResultReceiver(c);
    }

    @Override
    public void a() {
        if (d_4.b.b) {
            d_4.a.unregisterReceiver(d_4.b);
            d_4.b.b = false;
        }
        i = null;
        a = 3;
        if (h != null) {
            h.shutdownNow();
            h = null;
        }
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    /** Runs the task on the client's thread; after about the timeout it is cancelled and onTimeout runs. */
    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout) {
        try {
            if (h == null) {
                h = Executors.newSingleThreadExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "BillingClient");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<T> future = h.submit(task);
            c.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95));
            return future;
        } catch (Exception ex) {
            d.b.a.b.a_2.c("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }

    /** Feature check for a product type; there is no service to ask, so it is not supported. */
    public s a(String skuType) {
        return t.h;
    }

    /** Reports a result (without purchases) to the purchases listener. */
    public void a(s result) {
        d_4.b().b(result, null);
    }

    /** The result for a request that could not run. */
    public s d() {
        return a == 0 || a == 3 ? t.n : t.j;
    }

    /** The billing service connection; reports the setup result to the listener. */
    public class d_2 implements ServiceConnection {
        private final q listener;

        public d_2(q listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This stand-in cannot speak the store's protocol, so even a bound service is unusable.
            d.b.a.b.a_2.c("BillingClient", "Billing service connected, but this client cannot use it.");
            e.unbindService(this);
            a = 0;
            listener.a(t.c);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            d.b.a.b.a_2.c("BillingClient", "Billing service disconnected.");
            a = 0;
        }
    }
}
