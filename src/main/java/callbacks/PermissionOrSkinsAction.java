/*
 * Picks the screen to open after an interstitial by its number. With 3 the owner must be a
 * Page6.PageClickListener; with any other number it must be a StartScreenActivity, or the cast
 * throws ClassCastException.
 */
package callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.SkinActivity;
import com.garnoto.thememusicplayer.StartScreenActivity;

/**
 * Runs after an interstitial: 3 opens the permission screen from the guide's last page (which then
 * closes), 4 opens the skins screen from the start screen.
 */
public final class PermissionOrSkinsAction implements InterstitialCallback {
    public final Object owner;
    public final int number;

    public PermissionOrSkinsAction(Object owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void proceed() {
        switch (number) {
            case 3: {
                Fragment fragment = ((Page6.PageClickListener) owner).fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), PermissionScreenActivity.class));
                // Finishing the guide's activity takes it off the back stack once the permission
                // screen has been started.
                fragment.requireActivity().finish();
                break;
            }
            default: {
                StartScreenActivity activity = (StartScreenActivity) owner;
                // Nothing is finished here, so the start screen stays beneath the skins screen.
                activity.startActivity(new Intent(activity, SkinActivity.class));
                break;
            }
        }
    }
}
