// Stand-in for Retrofit's Gson converter factory: parses a body with the Gson stand-in.
package j.j0.a;

import java.lang.reflect.Type;

public final class a_2 extends j.j_2.a_2 {
    private final d.g.c.j_2 gson;

    public a_2(d.g.c.j_2 gson) {
        this.gson = gson;
    }

    @Override
    public Object a(String body, Type type) {
        return gson.a(body, type);
    }
}
