// Stand-in for the billing client's product-details query task: no store service, so it reports
// "service disconnected" on the main thread.
package d.b.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    private final l client;
    private final x listener;

    public f_2(l client, String skuType, List<String> skus, x listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(() -> listener.a(t.n, null));
        return null;
    }
}
