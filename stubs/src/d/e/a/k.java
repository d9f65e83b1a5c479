// Stand-in for Glide's RequestManager: starts image requests.
package d.e.a;

import android.content.Context;

public class k {
    private final Context context;

    k(Context context) {
        this.context = context;
    }

    public j_2 a(Object model) {
        j_2 request = new j_2(context);
        request.G = model;
        request.M = true;
        return request;
    }

    // "As gif": the model is set later; the first frame is shown.
    public j_2 c() {
        return new j_2(context);
    }
}
