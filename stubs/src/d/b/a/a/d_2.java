// Stand-in for the billing client's base type.
package d.b.a.a;

public abstract class d_2 {
    /** Ends the connection. */
    public abstract void a();

    /** Is ready (connected to the store's billing service). */
    public abstract boolean b();
}
