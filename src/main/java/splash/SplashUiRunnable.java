package splash;

import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SplashScreenActivity;

/**
 * Runs on the splash screen when Retry restarts the flow: the splash shows its own screen again.
 */
public final class SplashUiRunnable implements Runnable {
    @Override
    public void run() {
        // Reads the static instance, which must be set before this runs.
        SplashScreenActivity.instance.setContentView(R.layout.activity_splash_screen);
    }
}
