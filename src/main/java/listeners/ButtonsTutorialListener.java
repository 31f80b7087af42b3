/*
 * Steps a hint tour across MainActivity's playback buttons, one step each time a hint is
 * dismissed, and picks the next step from the id of the dismissed view. Each step case retargets
 * and relabels the shared activity.hintBuilder, then control falls through to build a new
 * activity.hintView and show it. The mapping is okid to the menu button, menuid to next, nextid to
 * previous, and previeid to play/pause. Dismissing stop_playid ends the tour. It stores
 * activity.hintShownKey as true in the "homescreen_showcase" preferences, restores full-screen
 * mode and clears MainActivity.isHintShowing.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import showcase.HintView;
import showcaselistener.DismissListener;

public final class ButtonsTutorialListener implements DismissListener {
    public final MainActivity activity;

    public ButtonsTutorialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {
        // In every step, build() runs after the target changes but before the title and text do,
        // so the hint that is shown is the one built after the switch, which has all three new
        // values.
        switch (v.getId()) {
            case R.id.menuid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.targetView = MainActivity.nextButton;
                builder.build();
                activity.hintBuilder.title = "Next Button";
                activity.hintBuilder.contentText = "Tap on this button to play next song.";
                break;
            }
            case R.id.nextid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.targetView = MainActivity.previousButton;
                builder.build();
                activity.hintBuilder.title = "Previous Button";
                activity.hintBuilder.contentText = "Tap on this button to play previous song.";
                break;
            }
            case R.id.okid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.targetView = MainActivity.menuButton;
                builder.build();
                activity.hintBuilder.title = "Menu Button";
                activity.hintBuilder.contentText = "Tap on this button to navigate backwards \n into any section";
                break;
            }
            case R.id.previeid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.targetView = MainActivity.playPauseButton;
                builder.build();
                activity.hintBuilder.title = "Play / Pause Button";
                activity.hintBuilder.contentText = "Tap on this button to play or pause the song.";
                break;
            }
            case R.id.stop_playid: {
                HintView.Builder builder = activity.hintBuilder;
                builder.title = "Search Here.";
                builder.contentText = "Search your portfolio coins. ";
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the flag can be read back right away.
                SharedPreferences.Editor editor = activity.getSharedPreferences("homescreen_showcase", Context.MODE_PRIVATE).edit();
                editor.putBoolean(activity.hintShownKey, true);
                editor.apply();
                try {
                    // Hide the system bars again, in sticky immersive mode
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                } catch (Exception e) {
                }
                MainActivity.isHintShowing = false;
                // Returning skips the build-and-show at the end, so no hint follows this step; the
                // title and text set above just stay on the builder.
                return;
            }
            default:
                // Ids that match no case leave the builder as it is, so the last hint is rebuilt
                // and shown again.
                break;
        }

        // The newly built hint replaces the reference in activity.hintView before it is shown.
        activity.hintView = activity.hintBuilder.build();
        activity.hintView.show();
    }
}
