// Stand-in for the billing client's product details (its JSON).
package d.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class w {
    public final JSONObject b;

    public w(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The details token. */
    public String a() {
        return b.optString("skuDetailsToken");
    }
}
