/*
 * Ends any hint that uses this listener by clearing the static MainActivity.isHintShowing flag and
 * putting the activity's window back into immersive full-screen. The dismissed view is ignored.
 */
package listeners;

import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;

import showcaselistener.DismissListener;

public final class ImmersiveRestoreClickListener implements DismissListener {
    public final MainActivity activity;

    public ImmersiveRestoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View v) {
        MainActivity.isHintShowing = false;
        // Exceptions from the decor view calls are swallowed, and the flag is already false.
        try {
            // Hide the system bars again, in sticky immersive mode
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // The final flag set is the one from this call, with IMMERSIVE_STICKY included.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
        }
    }
}
