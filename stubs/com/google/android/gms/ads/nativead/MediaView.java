// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
// Shows the media content as a plain coloured area.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only tints the view; the SDK draws the media.
     */
    public void setMediaContent(MediaContent content) {
        setBackgroundColor(Color.rgb(255, 224, 130));
    }
}
