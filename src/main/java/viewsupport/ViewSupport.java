package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: the per-view animator map and the layout direction lookup.
 */
public final class ViewSupport {

    public static WeakHashMap<View, PropertyAnimator> animatorMap = null;

    public static final class LayoutDirectionImpl {

        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }
    }
}
