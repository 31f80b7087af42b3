package drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import java.util.Arrays;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Utility seputar drawable (tinting, stacking, dll).
 *
 * Mengamankan drawable state (state_checked) dan melapisisi drawable.
 */
public final class DrawableUtils {

    /**
     * Returns a two-layer drawable with top centred over bottom; if either is null the other is
     * returned unchanged, and both null yields null.
     */
    public static Drawable stackDrawables(Drawable bottom, Drawable top) {
        if (bottom == null) return top;
        if (top == null) return bottom;

        LayerDrawable layered = new LayerDrawable(new Drawable[]{bottom, top});

        int targetW, targetH;

        // An intrinsic size of -1 means the drawable has no fixed size, so the top layer then
        // takes the bottom's size.
        boolean hasIntrinsicTop = top.getIntrinsicWidth() != -1 && top.getIntrinsicHeight() != -1;

        if (!hasIntrinsicTop) {
            targetW = bottom.getIntrinsicWidth();
            targetH = bottom.getIntrinsicHeight();
        } else if (top.getIntrinsicWidth() > bottom.getIntrinsicWidth()
                || top.getIntrinsicHeight() > bottom.getIntrinsicHeight()) {

            // Scale the top layer down to fit inside the bottom one, keeping its aspect ratio
            float aspectTop = (float) top.getIntrinsicWidth() / top.getIntrinsicHeight();
            // Example: top 200x100 (aspect 2.0) over bottom 100x100 (aspect 1.0) gives width 100
            // and height 50, so the top fits inside the bottom.
            float aspectBottom = (float) bottom.getIntrinsicWidth() / bottom.getIntrinsicHeight();

            // When the top is wider in ratio, width is the binding side; otherwise height is. The
            // int casts round down.
            if (aspectTop >= aspectBottom) {
                targetW = bottom.getIntrinsicWidth();
                targetH = (int) (targetW / aspectTop);
            } else {
                targetH = bottom.getIntrinsicHeight();
                targetW = (int) (targetH * aspectTop);
            }
        } else {
            // A top no larger than the bottom in both sides keeps its own size and is not scaled
            // up.
            targetW = top.getIntrinsicWidth();
            targetH = top.getIntrinsicHeight();
        }

        // Index 1 is the top layer, since the array order is bottom then top.
        layered.setLayerSize(1, targetW, targetH);
        layered.setLayerGravity(1, Gravity.CENTER);

        return layered;
    }

    /**
     * The drawable is mutated only when a tint is given, so shared drawable state is not changed
     * by a call with a null tint; a given tint list is applied, and the mode when one is given.
     */
    public static Drawable tintDrawable(Drawable d, ColorStateList tint, PorterDuff.Mode mode) {
        if (d == null) return null;
        if (tint != null) {
            d = d.mutate();
            DrawableCompat.setTintList(d, tint);
            if (mode != null) DrawableCompat.setTintMode(d, mode);
        }
        return d;
    }

    // Puts state_checked into the first empty (0) slot, or appends it if there is none
    public static int[] withCheckedState(int[] baseState) {
        // The scan stops at the first match or zero slot, so a state_checked placed after a zero
        // is not seen and the zero slot is filled anyway.
        for (int i = 0; i < baseState.length; i++) {
            // If the array already holds state_checked, the same array is returned, not a copy.
            if (baseState[i] == android.R.attr.state_checked) return baseState;
            if (baseState[i] == 0) {
                int[] out = baseState.clone();
                out[i] = android.R.attr.state_checked;
                return out;
            }
        }
        // With no free slot the result is one longer; an empty input gives a one-element array.
        int[] out = Arrays.copyOf(baseState, baseState.length + 1);
        out[baseState.length] = android.R.attr.state_checked;
        return out;
    }
}
