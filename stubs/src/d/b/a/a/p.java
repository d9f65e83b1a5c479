// Stand-in for the billing client's purchases query task: no store service, so no purchases.
package d.b.a.a;

import java.util.concurrent.Callable;

public class p implements Callable<u.a_2> {
    public p(l client, String skuType) {
    }

    @Override
    public u.a_2 call() {
        return new u.a_2(t.n, null);
    }
}
