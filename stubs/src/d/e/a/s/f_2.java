// Stand-in for Glide's RequestOptions: holds the signature key of a request.
package d.e.a.s;

public class f_2 {
    public d.e.a.o.f_2 signature;

    public f_2 a(d.e.a.o.f_2 key) {
        this.signature = key;
        return this;
    }
}
