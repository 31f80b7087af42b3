/*
 * Interstitial callback that ends Guide_Activity by starting the next screen and finishing the
 * guide. Action 0 leads to StartScreenActivity and any other value to PermissionScreenActivity.
 */
package listeners;

import android.content.Intent;

import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.StartScreenActivity;

import app.listeners.InterstitialCallback;

public final class GuideNavigationAction implements InterstitialCallback {
    public final Guide_Activity.GuideClickListener owner;
    /**
     * Only 0 is treated specially, so both 1 and 5 lead to the permission screen.
     */
    public final int action;

    public GuideNavigationAction(Guide_Activity.GuideClickListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void proceed() {
        switch (action) {
            case 0: {
                Guide_Activity activity = owner.activity;
                activity.startActivity(new Intent(activity, StartScreenActivity.class));
                // The guide is finished only after the launch, so it leaves the back stack and the
                // new screen stands alone.
                activity.finish();
                break;
            }
            default: {
                Guide_Activity activity = owner.activity;
                activity.startActivity(new Intent(activity, PermissionScreenActivity.class));
                activity.finish();
                break;
            }
        }
    }
}
