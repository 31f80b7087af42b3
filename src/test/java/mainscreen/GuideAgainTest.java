/*
 * Opens main-menu row 5 with the guide flag "yes" set, then checks three results: the menu view is
 * rebuilt, Guide_Activity is started with isFinish true, and "yes" is cleared in the preferences
 * named after the app.
 */
package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ClickThrottle;

/** "How to use" goes through the app's interstitial flow (MyApp), so the manifest's application runs. */
@RunWith(RobolectricTestRunner.class)
public class GuideAgainTest extends Screen {
    @Test
    public void howToUseClearsTheGuideFlagAndShowsTheGuideAgain() throws Exception {
        // Resets ClickThrottle's static lastClickTime to 0 so the time of a click made earlier in
        // the same JVM does not affect this test's click.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Sets the flag first so the test can see the row clear it.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("yes", true).commit();
        MainActivity a = start();
        // Keeps the current menu view so it can be checked for replacement after the row runs.
        View menu = MainActivity.menuView;
        open(a, 5);
        // Lets the posted work finish before the results are checked.
        idle(1000);
        assertNotSame(menu, MainActivity.menuView);
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(Guide_Activity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isFinish", false));
        // The default here is true, so only a stored false passes.
        assertFalse(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("yes", true));
    }
}
