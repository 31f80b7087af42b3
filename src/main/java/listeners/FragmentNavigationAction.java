/*
 * Interstitial callback that leaves the activity hosting a Page6 fragment. Action 0 starts
 * StartScreenActivity, and any other value starts PermissionScreenActivity. Both paths start the
 * next activity from the fragment and then finish the host, so Back does not return to it.
 */
package listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.StartScreenActivity;

import app.listeners.InterstitialCallback;

public final class FragmentNavigationAction implements InterstitialCallback {
    public final Page6.PageClickListener owner;
    public final int action;

    public FragmentNavigationAction(Page6.PageClickListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void proceed() {
        switch (action) {
            case 0: {
                Fragment fragment = owner.fragment;
                // requireActivity() throws IllegalStateException once the fragment is detached, so
                // proceed() has to run while the fragment is still attached.
                FragmentActivity activity = fragment.requireActivity();
                fragment.startActivity(new Intent(activity, StartScreenActivity.class));
                fragment.requireActivity().finish();
                break;
            }
            // Every code other than 0 comes here, for example 1, 7 or -1.
            default: {
                Fragment fragment = owner.fragment;
                FragmentActivity activity = fragment.requireActivity();
                fragment.startActivity(new Intent(activity, PermissionScreenActivity.class));
                fragment.requireActivity().finish();
                break;
            }
        }
    }
}
