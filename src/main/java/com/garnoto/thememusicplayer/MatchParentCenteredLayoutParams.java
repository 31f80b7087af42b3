/*
 * RelativeLayout params that fill the parent in both dimensions and center the view; the 0, 0
 * given to super is overwritten.
 */
package com.garnoto.thememusicplayer;

import android.widget.RelativeLayout;

public final class MatchParentCenteredLayoutParams extends RelativeLayout.LayoutParams {
    public MatchParentCenteredLayoutParams() {
        super(0, 0);
        width = MATCH_PARENT;
        height = MATCH_PARENT;
        addRule(RelativeLayout.CENTER_IN_PARENT);
    }
}
