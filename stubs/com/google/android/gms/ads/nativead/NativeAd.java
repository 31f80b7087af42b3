// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
// A loaded native ad has a headline, body, call to action, an icon and media content.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final Image icon = new Image();
    private final MediaContent mediaContent = new MediaContent() {
    };

    /**
     * Fixed and never null here; the SDK gives null for absent assets.
     */
    public String getHeadline() {
        return "Test native ad";
    }

    public String getBody() {
        return "An ad from the ads stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public static class Image {
        private final Drawable drawable = new ColorDrawable(Color.rgb(255, 143, 0));

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
