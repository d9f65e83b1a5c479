// Stand-in for Gson's JsonNull holder: the JSON null value.
package d.g.c;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class q {
    public static final JsonElement a = JsonNull.INSTANCE;
}
