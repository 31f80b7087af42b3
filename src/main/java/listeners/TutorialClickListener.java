/*
 * Drives a short hint sequence on MainActivity, keyed by the id of the dismissed view. Dismissing
 * swipeid points the shared builder at the volume control, gives it volume wording, and shows the
 * rebuilt hint. Dismissing okid ends the sequence: it restores full-screen mode and clears
 * MainActivity.isHintShowing without showing another hint. Any other id rebuilds and shows the
 * builder unchanged.
 */
package listeners;

import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import showcase.HintView;
import showcaselistener.DismissListener;

public final class TutorialClickListener implements DismissListener {
    public final MainActivity activity;

    public TutorialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {
        switch (v.getId()) {
            case R.id.swipeid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.targetView = MainActivity.volumeButtonView;
                // This build still has the old title and text; the hint actually shown comes from
                // the build after the switch, which has the volume wording.
                builder.build();
                activity.hintBuilder.title = "Volume adjustment";
                activity.hintBuilder.contentText = "You can adjust volume by tapping on middle button to open \n the volume slider, use scroll wheel to adjustment volume.";
                break;
            }
            case R.id.okid: {
                HintView.Builder builder = activity.hintBuilder;
                // These values stay on the builder only, because this branch returns before
                // anything is built from them.
                builder.title = "Search Here.";
                builder.contentText = "Search your portfolio coins. ";
                try {
                    // Hide the system bars again, in sticky immersive mode
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                } catch (Exception e) {
                }
                // Cleared after the try block, so the flag drops whether or not the window calls
                // succeed.
                MainActivity.isHintShowing = false;
                return;
            }
            default:
                break;
        }

        // The swipeid and default paths reach this point; the new hint replaces activity.hintView
        // and is shown.
        activity.hintView = activity.hintBuilder.build();
        activity.hintView.show();
    }
}
