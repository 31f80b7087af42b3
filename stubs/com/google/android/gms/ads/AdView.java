// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
