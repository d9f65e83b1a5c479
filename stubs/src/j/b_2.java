// Stand-in for Retrofit's Call: a request that can be enqueued.
package j;

public interface b_2<T> {
    void a(d_2<T> callback);
}
