package com.google.android.material.behavior;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import viewsupport.PropertyAnimator;
import viewsupport.ViewSupport;

import accessibility.ViewCommand;

/**
 * Accessibility action that dismisses a view the behavior allows, by moving it one full width
 * sideways and making it fully transparent.
 */
public final class SwipeDismissRunner implements ViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissRunner(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View v) {
        SwipeDismissBehavior swipeDismissBehavior = behavior;
        if (swipeDismissBehavior.canSwipeDismissView(v)) {
            // Reading the map makes sure the view helper class is initialised.
            WeakHashMap<View, PropertyAnimator> animatorMap = ViewSupport.animatorMap;
            boolean dismissToLeft = false;
            // Layout direction 1 is right-to-left.
            boolean isRtl = ((ViewSupport.LayoutDirectionImpl) null).getLayoutDirection(v) == 1;
            int direction = swipeDismissBehavior.swipeDirection;
            // Direction 0 moves toward the end edge and 1 toward the start edge, so both flip in
            // right-to-left layouts. Any other value always moves right.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                dismissToLeft = true;
            }
            int width = v.getWidth();
            if (dismissToLeft) {
                width = -width;
            }
            // A 300px-wide view moves by 300 or -300, which clears its own bounds.
            v.offsetLeftAndRight(width);
            v.setAlpha(0.0f);
            return true;
        }
        return false;
    }
}
