// Stand-in for Retrofit's Callback: told on the main thread of the response or the failure.
package j;

public interface d_2<T> {
    void a(b_2<T> call, d0<T> response);

    void a(b_2<T> call, Throwable t);
}
