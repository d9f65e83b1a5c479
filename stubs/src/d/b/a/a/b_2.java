// Stand-in for the billing client's acknowledge response listener.
package d.b.a.a;

public interface b_2 {
    void a(s result);
}
