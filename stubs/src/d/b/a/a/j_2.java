// Stand-in for the billing client's acknowledge task: no store service, so it reports
// "service disconnected" on the main thread.
package d.b.a.a;

import java.util.concurrent.Callable;

public class j_2 implements Callable<Void> {
    private final l client;
    private final b_2 listener;

    public j_2(l client, a_2 params, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.a(t.n));
        return null;
    }
}
