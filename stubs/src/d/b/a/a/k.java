// Stand-in for the billing client's acknowledge timeout: reports the timeout.
package d.b.a.a;

public class k implements Runnable {
    private final b_2 listener;

    public k(l client, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.o);
    }
}
