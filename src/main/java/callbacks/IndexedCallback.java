package callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.StartScreenActivity;

/**
 * Runs after an interstitial; 4: the guide's last page with screen number 1 opens the start screen
 * and closes the guide.
 */
public final class IndexedCallback implements InterstitialCallback {
    public final Page6.PageClickListener owner;
    public final int number;

    public IndexedCallback(Page6.PageClickListener owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void proceed() {
        // requireActivity throws if the page is no longer attached when the ad closes.
        Fragment fragment = owner.fragment;
        fragment.startActivity(new Intent(fragment.requireActivity(), StartScreenActivity.class));
        // Finished after the start screen is launched, so Back does not return to the guide.
        fragment.requireActivity().finish();
    }
}
