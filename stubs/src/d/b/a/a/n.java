// Stand-in for the billing client's buy-intent task that replaces an old SKU: same reply as m.
package d.b.a.a;

public class n extends m {
    public n(l client, r params, String sku) {
        super(client, 0, sku, null, null);
    }
}
