/*
 * Interstitial callback whose action code picks both the next screen and the concrete type that
 * listener must have. Code 0 reads listener as a Guide_Activity.GuideClickListener and replaces
 * the guide with MainActivity. Code 1 reads it as a MainMenuClickListener and opens Guide_Activity
 * over MainActivity with "isFinish" set to true. Any other code reads it as a
 * Page6.PageClickListener and replaces the fragment's host with MainActivity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.MainMenuClickListener;
import com.garnoto.thememusicplayer.Page6;

import app.listeners.InterstitialCallback;

public final class NavigationAction implements InterstitialCallback {
    /**
     * Its type must match action: pairing a code with another listener type makes the cast in
     * proceed() throw ClassCastException.
     */
    public final View.OnClickListener listener;
    public final int action;

    public NavigationAction(View.OnClickListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void proceed() {
        switch (action) {
            case 0: {
                Guide_Activity activity = ((Guide_Activity.GuideClickListener) listener).activity;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            }
            case 1: {
                MainActivity.MainMenuHolder controller = ((MainMenuClickListener) listener).holder;
                MainActivity activity = controller.activity;
                Intent intent = new Intent(activity, Guide_Activity.class);
                intent.putExtra("isFinish", true);
                // Unlike the other cases, nothing is finished here, so MainActivity stays beneath
                // the guide.
                controller.activity.startActivity(intent);
                break;
            }
            // Any code other than 0 and 1 reaches this branch and needs a Page6.PageClickListener.
            default: {
                Fragment fragment = ((Page6.PageClickListener) listener).fragment;
                FragmentActivity activity = fragment.requireActivity();
                fragment.startActivity(new Intent(activity, MainActivity.class));
                fragment.requireActivity().finish();
                break;
            }
        }
    }
}
