/*
 * Checks three DrawableUtils helpers. withCheckedState adds the checked state to a state array.
 * stackDrawables puts one drawable over another in a LayerDrawable, scaling the top one to fit.
 * tintDrawable applies a tint list and mode only when a tint is given.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import drawable.DrawableUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawableUtilsTest {
    /**
     * The platform attribute used as the "checked" entry in view state arrays.
     */
    private static final int CHECKED = android.R.attr.state_checked;

    @Test
    public void withCheckedStateFillsFreeSlotOrAppends() {
        // The trailing 0 is a free slot that takes the checked state; {5} has no free slot, so a
        // one-longer array is returned.
        assertArrayEquals(new int[] {5, CHECKED}, DrawableUtils.withCheckedState(new int[] {5, 0}));
        assertArrayEquals(new int[] {5, CHECKED}, DrawableUtils.withCheckedState(new int[] {5}));
        int[] already = {CHECKED, 0};
        // An array already holding the checked state comes back as the same instance.
        assertSame(already, DrawableUtils.withCheckedState(already));
    }

    @Test
    public void stackDrawablesFitsTopInsideBottom() {
        // Layer 1 is the top drawable: 200x100 fitted into a 100x100 bottom keeps its 2:1 ratio,
        // giving 100 wide and 50 high.
        LayerDrawable stacked = (LayerDrawable) DrawableUtils.stackDrawables(sized(100, 100), sized(200, 100));
        assertEquals(100, stacked.getLayerWidth(1));
        assertEquals(50, stacked.getLayerHeight(1));
        Drawable top = sized(10, 10);
        // With no bottom drawable there is nothing to stack, so the top drawable itself is
        // returned.
        assertSame(top, DrawableUtils.stackDrawables(null, top));
    }

    @Test
    public void tintDrawableSetsTintAndModeOnlyWithATint() {
        // One-element arrays let the anonymous drawable record what tintDrawable passes to each
        // setter.
        final PorterDuff.Mode[] mode = {null};
        final ColorStateList[] tint = {null};
        Drawable d = new ColorDrawable() {
            @Override
            public void setTintMode(PorterDuff.Mode m) {
                mode[0] = m;
            }

            @Override
            public void setTintList(ColorStateList t) {
                tint[0] = t;
            }
        };
        // A null tint must leave both setters uncalled, so the mode is ignored too.
        DrawableUtils.tintDrawable(d, null, PorterDuff.Mode.SRC_IN);
        assertEquals(null, mode[0]);
        assertEquals(null, tint[0]);
        ColorStateList green = ColorStateList.valueOf(0xff00ff00);
        DrawableUtils.tintDrawable(d, green, PorterDuff.Mode.SRC_IN);
        assertEquals(PorterDuff.Mode.SRC_IN, mode[0]);
        assertSame(green, tint[0]);
    }

    /**
     * ShapeDrawable lets the test set intrinsic sizes, which stackDrawables reads.
     */
    private static Drawable sized(int w, int h) {
        ShapeDrawable d = new ShapeDrawable();
        d.setIntrinsicWidth(w);
        d.setIntrinsicHeight(h);
        return d;
    }
}
