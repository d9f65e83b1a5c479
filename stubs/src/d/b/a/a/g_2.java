// Stand-in for the billing client's product-details timeout: reports the timeout.
package d.b.a.a;

public class g_2 implements Runnable {
    private final x listener;

    public g_2(l client, x listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.o, null);
    }
}
