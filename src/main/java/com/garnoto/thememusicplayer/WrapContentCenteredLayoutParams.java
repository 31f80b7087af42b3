/*
 * RelativeLayout params that size the view to its content and center it; the 0, 0 given to super
 * is overwritten.
 */
package com.garnoto.thememusicplayer;

import android.widget.RelativeLayout;

public final class WrapContentCenteredLayoutParams extends RelativeLayout.LayoutParams {
    public WrapContentCenteredLayoutParams() {
        super(0, 0);
        width = WRAP_CONTENT;
        height = WRAP_CONTENT;
        addRule(RelativeLayout.CENTER_IN_PARENT);
    }
}
