package routing;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Page6;

/**
 * Runs after an interstitial; 2: the guide's last page with screen number 0 and file access opens
 * the main screen and closes the guide.
 */
public final class RouteAction implements InterstitialCallback {
    public final Page6.PageClickListener owner;
    public final int number;

    public RouteAction(Page6.PageClickListener owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    /**
     * The number is never read: every run opens MainActivity and closes the host.
     */
    @Override
    public void proceed() {
        Fragment fragment = owner.fragment;
        // requireActivity throws once the fragment is detached, so the start comes before finish,
        // while the guide is still up.
        fragment.startActivity(new Intent(fragment.requireActivity(), MainActivity.class));
        fragment.requireActivity().finish();
    }
}
