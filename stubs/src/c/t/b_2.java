// Stand-in for Room's EntityInsertionAdapter: compiles the INSERT once and runs it per item.
package c.t;

public abstract class b_2 {
    private final d_2 db;

    public b_2(d_2 db) {
        this.db = db;
    }

    public abstract String c();

    public abstract void a(c.v.a.f_2 stmt, Object item);

    public final void a(Iterable<?> items) {
        try (c.v.a.f_2 stmt = db.a(c())) {
            for (Object item : items) {
                a(stmt, item);
                stmt.b();
            }
        }
    }
}
