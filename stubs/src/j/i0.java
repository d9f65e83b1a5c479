// Stand-in for Retrofit's Utils: null checks.
package j;

public final class i0 {
    public static <T> T a(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
