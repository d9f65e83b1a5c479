// Stand-in for Retrofit's Response: the HTTP status code and the converted body (null unless 2xx).
package j;

public final class d0<T> {
    public final int a;
    public final T b;

    public d0(int code, T body) {
        this.a = code;
        this.b = body;
    }
}
