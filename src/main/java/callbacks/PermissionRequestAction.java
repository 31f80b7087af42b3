package callbacks;

import android.content.Intent;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.StartScreenActivity;

/**
 * Runs after an interstitial; 3: the start screen's Start without the media permissions opens the
 * permission screen, which asks for them.
 */
public final class PermissionRequestAction implements InterstitialCallback {
    public final StartScreenActivity owner;
    public final int number;

    public PermissionRequestAction(StartScreenActivity owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void proceed() {
        // The start screen is not finished, so Back from the permission screen returns to it.
        owner.startActivity(new Intent(owner, PermissionScreenActivity.class));
    }
}
