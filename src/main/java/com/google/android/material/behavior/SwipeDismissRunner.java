/*
 * Dismisses a view without a drag, as an accessibility action. If the behavior allows the view to
 * be dismissed, the view is shifted by its full width to the left or right and made fully
 * transparent.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

import accessibility.ViewCommand;

public final class SwipeDismissRunner implements ViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissRunner(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View v) {
        if (behavior.canSwipeDismissView(v)) {
            boolean dismissToLeft = false;
            boolean isRtl = ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
            int direction = behavior.swipeDirection;
            // Start-to-end moves toward the end edge and end-to-start toward the start edge, so both
            // flip in right-to-left layouts. Any other value always moves right.
            if ((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                    || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                dismissToLeft = true;
            }
            int width = v.getWidth();
            if (dismissToLeft) {
                // A negative offset moves the view left, so a 300 px wide view is shifted by -300
                // and ends just past its original left edge.
                width = -width;
            }
            v.offsetLeftAndRight(width);
            v.setAlpha(0.0f);
            // True reports the action as handled, and false means the behavior refused the view.
            return true;
        }
        return false;
    }
}
