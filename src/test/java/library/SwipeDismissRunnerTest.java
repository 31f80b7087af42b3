/*
 * Checks SwipeDismissRunner.perform on a 300-pixel-wide view. When the behavior allows it, the
 * view is moved sideways by its own width and faded to alpha 0. The side depends on the swipe
 * direction and the layout direction. When the behavior refuses, perform returns false and leaves
 * the view untouched.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeDismissRunnerTest {

    @Test
    public void dismissesSidewaysByDirectionAndLayoutDirection() {
        // Start-to-end in LTR moves the left edge right by the width: 0 + 300.
        assertEquals(300, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, false));
        assertEquals(-300, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START, false));
        // In RTL the start is the right side, so the same direction moves the view left to -300.
        assertEquals(-300, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, true));
        // With any direction allowed in RTL, the view goes right to 300.
        assertEquals(300, dismissedLeft(SwipeDismissBehavior.SWIPE_DIRECTION_ANY, true));
    }

    @Test
    public void leavesAViewTheBehaviorRefuses() {
        SwipeDismissBehavior<View> refusing = new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View view) {
                return false;
            }
        };
        View view = view(false);
        // A refused view is neither moved nor faded.
        assertFalse(new SwipeDismissRunner(refusing).perform(view));
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0f);
    }

    private static int dismissedLeft(int direction, boolean rtl) {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(direction);
        View view = view(rtl);
        assertTrue(new SwipeDismissRunner(behavior).perform(view));
        // A dismissed view also ends fully transparent.
        assertEquals(0f, view.getAlpha(), 0f);
        return view.getLeft();
    }

    /**
     * The returned view is unattached but reports the requested layout direction.
     */
    private static View view(boolean rtl) {
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getLayoutDirection() { // resolved as when attached in an RTL layout
                return rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            }
        };
        // Gives the view left 0 and width 300, so the dismissed left equals plus or minus the
        // width.
        view.layout(0, 0, 300, 50);
        return view;
    }
}
