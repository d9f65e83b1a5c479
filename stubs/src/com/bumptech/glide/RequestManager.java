// Stand-in for Glide's RequestManager: starts image requests.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String string) {
        return new RequestBuilder(context).load(string);
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(context).load(uri);
    }

    // The model is set later; the first frame is shown.
    public RequestBuilder asGif() {
        return new RequestBuilder(context);
    }
}
