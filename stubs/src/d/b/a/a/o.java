// Stand-in for the billing client's plain buy-intent task: same reply as m.
package d.b.a.a;

public class o extends m {
    public o(l client, String sku, String skuType) {
        super(client, 0, sku, skuType, null);
    }
}
