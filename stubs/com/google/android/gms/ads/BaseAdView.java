// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
// A loaded banner shows a "Test banner" bar; the listener is read when the answer comes, so one set
// after loadAd still hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * With no ad size set, this stub fails later on the main looper; the SDK throws here.
     */
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (StandIn.fills(getContext(), adUnitId)) {
                TextView banner = new TextView(getContext());
                banner.setText("Test banner");
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.rgb(255, 213, 79));
                float density = getResources().getDisplayMetrics().density;
                addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density), Gravity.CENTER));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(StandIn.noFill());
            }
        });
    }
}
