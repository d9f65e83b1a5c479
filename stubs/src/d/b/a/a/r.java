// Stand-in for the billing client's purchase flow parameters.
package d.b.a.a;

public class r {
    public w a; // product details
    public String b; // old SKU to replace
    public String c; // account id
    public boolean d; // VR purchase
    public int e; // proration mode
    public String f; // developer id

    public String a() {
        return c;
    }

    public String b() {
        return f;
    }

    public int c() {
        return e;
    }

    public boolean d() {
        return d;
    }
}
