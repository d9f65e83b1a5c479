// Stand-in for the billing client's purchase (its JSON) and purchases result.
package d.b.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class u {
    public final JSONObject c;

    public u(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public static class a_2 {
        public final List<u> a;
        public final s b;

        public a_2(s result, List<u> list) {
            a = list;
            b = result;
        }
    }
}
