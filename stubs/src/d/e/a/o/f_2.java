// Stand-in for Glide's Key: a value that identifies a version of a loaded resource.
package d.e.a.o;

public final class f_2 {
    public final String a;

    public f_2(String value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && a.equals(((f_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
