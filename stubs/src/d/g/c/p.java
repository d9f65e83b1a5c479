// Stand-in for Gson's JsonIOException: an unchecked JSON I/O error.
package d.g.c;

public class p extends RuntimeException {
    public p(Throwable cause) {
        super(cause);
    }
}
