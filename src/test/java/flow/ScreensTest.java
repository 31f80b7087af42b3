/*
 * Robolectric tests that drive the start screen, the how-to-use guide and the permission screen
 * through real clicks. Each test saves an ad config JSON under GlobalAdPrefs, grants or denies
 * permissions on the shadow application, taps views and then reads the screen that was started.
 * The helpers click, next, page6 and answer keep that order: advance the clock, click, run the
 * looper where an ad delays things, then take the next started intent.
 */
package flow;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import com.garnoto.thememusicplayer.ExitActivity;
import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SkinActivity;
import com.garnoto.thememusicplayer.StartScreenActivity;

/** The start screen, the how-to-use guide and the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The ad managers and ClickThrottle keep static state, so it must be cleared before each test
     * or one test's counters and last click time would block the next one.
     */
    @Before
    public void setUp() throws Exception {
        FlowSupport.reset();
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call sees a new start. It
     * gives the class name for an explicit intent, the action for an implicit one such as a
     * chooser, and null when nothing was started.
     */
    private static String next() {
        Intent intent = shadowOf(FlowSupport.app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private static void click(View view) {
        // Two seconds is more than SingleClickListener's one-second window and the throttle
        // interval, so two taps in a row are both handled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the click throttles
        view.performClick();
    }

    // Start (granted: interstitial, then the main screen; else the permission screen), Skins
    // (online: skins screen; offline: a dialog with one "Ok"), Share, privacy, Back.
    @Test
    public void startScreenButtons() {
        FlowSupport.saveConfig(AdsTest.ADS_ON);
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        shadowOf(FlowSupport.app()).grantPermissions(READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO, POST_NOTIFICATIONS);
        // With all four permissions granted, Start waits for the interstitial: nothing is started
        // until a second of looper time has run.
        click(start.findViewById(R.id.startid));
        assertNull(next());
        FlowSupport.later();
        assertEquals(MainActivity.class.getName(), next());
        // Refusing only the notification permission is enough to send Start straight to the
        // permission screen, with no ad wait before the check.
        shadowOf(FlowSupport.app()).denyPermissions(POST_NOTIFICATIONS);
        click(start.findViewById(R.id.startid));
        assertEquals(PermissionScreenActivity.class.getName(), next());
        click(start.findViewById(R.id.skinid));
        FlowSupport.later(); // counter "2": this request shows an ad again
        assertEquals(SkinActivity.class.getName(), next());
        FlowSupport.setOnline(false);
        // Offline, Skins starts nothing and shows the no-internet dialog with its quit button
        // hidden.
        click(start.findViewById(R.id.skinid));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please check internet connection and try again...", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        assertEquals("Ok", ((TextView) dialog.findViewById(R.id.clickRetry)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.clickQuit).getVisibility());
        click(start.findViewById(R.id.shareid));
        Intent chooser = shadowOf(FlowSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The privacy link is found by its visible text, and its click must open a view intent for
        // the URL in the string resources.
        ArrayList<View> privacy = new ArrayList<>();
        start.getWindow().getDecorView().findViewsWithText(privacy, "Privacy Policy", View.FIND_VIEWS_WITH_TEXT);
        click(privacy.get(0));
        assertEquals(start.getString(R.string.privacy_policy_url), shadowOf(FlowSupport.app()).getNextStartedActivity().getDataString());
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next());
    }

    /** Opens the guide, pages to Page6 and taps its start button; returns the screen started, or "finished". */
    private static String page6(String config, boolean fileAccess, boolean isFinish) {
        FlowSupport.saveConfig(config);
        // File access here means the legacy external storage read and write permissions, not the
        // media permissions used by the start screen.
        if (fileAccess) {
            shadowOf(FlowSupport.app()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(FlowSupport.app()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        }
        Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class, new Intent(FlowSupport.app(), Guide_Activity.class).putExtra("isFinish", isFinish)).setup().get();
        // The adapter must hold seven pages with Page6 at index 6, or the paging loop would end on
        // another page.
        assertEquals(7, guide.pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) guide.pager.getAdapter()).getItem(6) instanceof Page6);
        // Each page is selected in turn and the looper is idled, so Page6's fragment, and with it
        // the startid button, exists before the tap.
        for (int page = 1; page < guide.pager.getAdapter().getCount(); page++) {
            guide.pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(guide.findViewById(R.id.startid));
        String next = next();
        // A guide that started nothing but is finishing counts as "finished". If it neither
        // started a screen nor finished, the result is null.
        return next == null && guide.isFinishing() ? "finished" : next;
    }

    // Seven pages, Page6 last; its start records the guide as seen and moves on (no screen
    // number, no file access: the permission screen); Skip goes through GuideClickListener.
    @Test
    public void guidePagesThroughAndRecordsItAsSeen() {
        assertEquals(PermissionScreenActivity.class.getName(), page6("{}", false, false));
        Context app = FlowSupport.app();
        // Three separate records mark the guide as seen: a flag in "howtouse", a flag in the
        // app-named prefs and a string in GlobalAdPrefs.
        assertTrue(app.getSharedPreferences("howtouse", Context.MODE_PRIVATE).getBoolean("howtoCheck", false));
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("yes", false));
        assertEquals("true", app.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).getString("isHowToUseShowDone", null));

        FlowSupport.saveConfig("{\"appscreennumber\":\"1\"}");
        Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class).setup().get();
        // Skip ignores the pages. With screen number "1" it opens the start screen and closes the
        // guide.
        click(guide.findViewById(R.id.skipid));
        assertEquals(StartScreenActivity.class.getName(), next());
        assertTrue(guide.isFinishing());
    }

    // Page6's rules: "isFinish" only closes; screen number 2 or 1: start screen; 0 and none: main
    // screen with file access, else the permission screen.
    @Test
    public void page6RoutesByScreenNumberAndFileAccess() {
        // With "isFinish" set, the guide only closes, even though screen number 2 and granted file
        // access would otherwise open a screen.
        assertEquals("finished", page6("{\"appscreennumber\":\"2\"}", true, true));
        assertEquals(StartScreenActivity.class.getName(), page6("{\"appscreennumber\":\"2\"}", false, false));
        assertEquals(StartScreenActivity.class.getName(), page6("{\"appscreennumber\":\"1\"}", false, false));
        assertEquals(MainActivity.class.getName(), page6("{\"appscreennumber\":\"0\"}", true, false));
        assertEquals(PermissionScreenActivity.class.getName(), page6("{\"appscreennumber\":\"0\"}", false, false));
        assertEquals(MainActivity.class.getName(), page6("{}", true, false));
    }

    // Allow asks for the media and notification permissions; a refusal keeps the screen and
    // Allow asks again; once all are granted the main screen opens.
    @Test
    public void permissionScreenAsksUntilGranted() {
        PermissionScreenActivity screen = Robolectric.buildActivity(PermissionScreenActivity.class).setup().get();
        List<String> asked = List.of(READ_MEDIA_AUDIO, READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, POST_NOTIFICATIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        // Results are matched by position, so this answer refuses only READ_MEDIA_VIDEO, the
        // second permission asked. One refusal is enough to keep the screen open.
        answer(screen, asked, granted, PackageManager.PERMISSION_DENIED, granted, granted);
        assertNull(next());
        assertFalse(screen.isFinishing());
        answer(screen, asked, granted, granted, granted, granted);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(screen.isFinishing());
    }

    /** Taps Allow, checks what is asked, and answers as the system's permission dialog does. */
    private static void answer(PermissionScreenActivity screen, List<String> asked, int... results) {
        // Allow starts the system permission request as an activity. That intent must be taken
        // from the queue so next() in the caller sees only the screen opened afterwards.
        screen.findViewById(R.id.allowid).performClick();
        Intent request = shadowOf(FlowSupport.app()).getNextStartedActivity();
        assertEquals(asked, List.of(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        // The result carries the names and the results under the platform's permission extras,
        // which is how the request's result callback receives them.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.toArray(new String[0]))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}
