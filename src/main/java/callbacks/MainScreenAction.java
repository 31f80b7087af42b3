package callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.StartScreenActivity;
import routing.RouteAction;

/**
 * Runs after an interstitial. 2: the guide's last page with screen number 0 (the requests after it
 * fall in the 750 ms throttle) goes on by file access, to the main screen (RouteAction 2) or the
 * permission screen (PermissionOrSkinsAction 3). 3: the start screen's Start with the media
 * permissions granted opens the main screen.
 */
public final class MainScreenAction implements InterstitialCallback {
    public final Object owner;
    public final int number;

    public MainScreenAction(Object owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void proceed() {
        // The number fixes the owner's type: 2 needs a Page6.PageClickListener, any other number a
        // StartScreenActivity; a mismatch throws ClassCastException.
        switch (number) {
            case 2: {
                Page6.PageClickListener listener = (Page6.PageClickListener) owner;
                Fragment fragment = listener.fragment;
                // Both read and write storage must be granted to skip the permission screen;
                // either one missing sends the user there.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Called directly, so no second interstitial is shown before the next screen.
                    new RouteAction(listener, 2).proceed();
                } else {
                    new PermissionOrSkinsAction(listener, 3).proceed();
                }
                break;
            }
            default: {
                StartScreenActivity activity = (StartScreenActivity) owner;
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            }
        }
    }
}
