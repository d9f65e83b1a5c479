// Stand-in for the billing client's buy-intent task: no store service, so the reply is
// "service disconnected" and carries no buy intent.
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    public m(l client, int apiVersion, String sku, String skuType, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return d.b.a.b.a_2.a(t.n.a, t.n.b);
    }
}
