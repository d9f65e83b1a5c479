// Stand-in for the billing client's setup finished listener.
package d.b.a.a;

public interface q {
    void a(s result);
}
