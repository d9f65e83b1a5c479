// Stand-in for the Retrofit client: a service proxy whose GET methods fetch base URL + path off the main thread.
package j;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class e0 {
    private final URL baseUrl;
    private final List<j_2.a_2> converters;

    private e0(URL baseUrl, List<j_2.a_2> converters) {
        this.baseUrl = baseUrl;
        this.converters = converters;
    }

    public <T> T a(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    j.k0.d_2 get = method.getAnnotation(j.k0.d_2.class);
                    if (get == null) {
                        throw new IllegalArgumentException("No GET annotation on " + method);
                    }
                    Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    return new Call<>(new URL(baseUrl, get.value()), type, converters.get(0));
                }));
    }

    public static final class b_2 {
        private URL baseUrl;
        public final List<j_2.a_2> d = new ArrayList<>();

        public b_2 a(String url) {
            try {
                baseUrl = new URL(url);
            } catch (java.net.MalformedURLException e) {
                throw new IllegalArgumentException("Illegal URL: " + url, e);
            }
            return this;
        }

        public e0 a() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (d.isEmpty()) {
                throw new IllegalStateException("A converter factory is required.");
            }
            return new e0(baseUrl, new ArrayList<>(d));
        }
    }

    private static final class Call<T> implements j.b_2<T> {
        private final URL url;
        private final Type type;
        private final j_2.a_2 converter;

        Call(URL url, Type type, j_2.a_2 converter) {
            this.url = url;
            this.type = type;
            this.converter = converter;
        }

        @Override
        public void a(d_2<T> callback) {
            new Thread(() -> {
                try {
                    d0<T> response = execute();
                    post(() -> callback.a(this, response));
                } catch (Throwable t) {
                    post(() -> callback.a(this, t));
                }
            }, "http-call").start();
        }

        @SuppressWarnings("unchecked")
        private d0<T> execute() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                int code = connection.getResponseCode();
                T body = null;
                if (code >= 200 && code < 300) {
                    try (InputStream in = connection.getInputStream()) {
                        body = (T) converter.a(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
                    }
                }
                return new d0<>(code, body);
            } finally {
                connection.disconnect();
            }
        }

        private static void post(Runnable action) {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
