// Stand-in for a StartApp native ad entry: the members the adapters read.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

public interface NativeAdDetails {
    String getTitle();

    String getImageUrl();

    String getCategory();

    void registerViewForInteraction(View view);
}
