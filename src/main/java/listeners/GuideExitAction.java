/*
 * Interstitial callback that replaces Guide_Activity with PermissionScreenActivity and finishes
 * the guide.
 */
package listeners;

import android.content.Intent;

import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.PermissionScreenActivity;

import app.listeners.InterstitialCallback;

public final class GuideExitAction implements InterstitialCallback {
    public final Object listener;

    public GuideExitAction(Object listener) {
        this.listener = listener;
    }

    @Override
    public void proceed() {
        // listener is typed Object, but this cast throws ClassCastException unless it is a
        // Guide_Activity.GuideClickListener.
        Guide_Activity activity = ((Guide_Activity.GuideClickListener) listener).activity;
        activity.startActivity(new Intent(activity, PermissionScreenActivity.class));
        activity.finish();
    }
}
