/*
 * Shared base for the main-screen tests: prepares the environment, starts MainActivity, and drives
 * it by its wheel and buttons. Every helper finishes by idling the paused main looper for a fixed
 * span of simulated time, so posted and delayed work runs before the next step or assertion.
 */
package mainscreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Starts the main screen with media access and drives it by its wheel. */
abstract class Screen {
    /**
     * Set in setUp before each test; subclasses use it to seed shared preferences.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants audio-media read access up front, so the activity's permission check passes
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Runs AsyncTask background work inline on the calling thread, so its results are ready
        // once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Stores the showcase flag as true before any activity starts, so every test begins from
        // that same stored value.
        app.getSharedPreferences("homescreen_showcase", Context.MODE_PRIVATE).edit().putBoolean("homescreen_showcase", true).commit();
    }

    MainActivity start() {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // work posted in its first 100 ms.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return a;
    }

    static void idle(long ms) {
        // Advances the main looper's simulated clock by ms and runs every task that falls due,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Turns the wheel by whole steps (35 degrees each), clockwise for positive steps.
    static void turn(MainActivity a, int steps) {
        View wheel = a.findViewById(R.id.swipeid);
        // The touch starts 100 px right of the wheel's centre, at angle zero.
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + 100, cy, 0));
        // Each move lies on a 100 px circle at 35·i degrees. For steps = -2 that gives -35 then
        // -70 degrees. Screen y grows downward, so positive angles move clockwise.
        for (int i = 1; i <= Math.abs(steps); i++) {
            double angle = Math.toRadians(Math.signum(steps) * 35 * i);
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                    cx + 100 * (float) Math.cos(angle), cy + 100 * (float) Math.sin(angle), 0));
        }
        idle(50);
    }

    static void press(MainActivity a, int id) {
        a.findViewById(id).performClick();
        // 400 ms lets the click's dialogs and posted handlers settle before the caller looks at
        // the screen.
        idle(400);
    }

    // From the main menu: turn to a row and click it with the centre button.
    static void open(MainActivity a, int row) {
        press(a, R.id.menuid);
        turn(a, row);
        press(a, R.id.okid);
    }

    static String title() {
        // titleView is static on MainActivity, so this reads whichever activity set it most
        // recently.
        return MainActivity.titleView.getText().toString();
    }

}
