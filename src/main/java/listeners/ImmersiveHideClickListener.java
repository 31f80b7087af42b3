package listeners;

import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;

import showcaselistener.DismissListener;

/**
 * Ends the hint sequence: clears the showing flag before the bars are hidden again, so a failure
 * in hiding them still leaves the flag reset.
 */
public final class ImmersiveHideClickListener implements DismissListener {
    public final MainActivity activity;

    public ImmersiveHideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {
        MainActivity.isHintShowing = false;
        try {
            // Hide the system bars again, in sticky immersive mode
            activity.getWindow().getDecorView().setSystemUiVisibility(6);
            activity.getWindow().getDecorView().setSystemUiVisibility(4102);
        } catch (Exception e) {
        }
    }
}
