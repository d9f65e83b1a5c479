// Stand-in for Retrofit's Converter: holds the converter factory type.
package j;

import java.lang.reflect.Type;

public final class j_2 {
    private j_2() {
    }

    public abstract static class a_2 {
        // Turns a response body into an object of the given type.
        public abstract Object a(String body, Type type) throws Exception;
    }
}
