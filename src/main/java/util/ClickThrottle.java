package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.garnoto.thememusicplayer.R;

/**
 * Drops a repeat click that comes within a given time of the last one that passed, and opens
 * the privacy policy page.
 */
public final class ClickThrottle {

    /**
     * One time shared by every caller; a pass anywhere starts the window for all.
     */
    private static long lastClickTime;

    private ClickThrottle() {
    }

    public static boolean isThrottled(long intervalMs) {
        // Time since boot, so changing the wall clock does not affect the window.
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has passed yet, so the first always passes. A dropped click does not
        // move the time: with 750 ms, clicks at 1000, 1500 and 1800 pass, drop and pass.
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
