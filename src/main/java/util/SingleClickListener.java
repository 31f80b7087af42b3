package util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a repeat click coming within a second of the last one it passed on.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    /**
     * Kept per listener, unlike ClickThrottle's shared time.
     */
    private long lastClickTime;

    public abstract void onSingleClick();

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click leaves the time as it was, so clicks every half second pass once a
        // second.
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        onSingleClick();
    }
}
