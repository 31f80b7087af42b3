package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adconfig.AdConfigServer;
import app.ads.AppOpenAdManager;
import com.garnoto.thememusicplayer.Guide_Activity;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SplashScreenActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app's start, from the manifest's Application and launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {
    @Before
    public void setUp() throws Exception {
        FlowSupport.reset();
    }

    // No config saved, no config server: the fetch fails and the flow goes on by itself
    // to the permission screen; the start command shows it and saves a screenshot.
    @Test
    public void startWithoutConfigServerReachesThePermissionScreen() throws Exception {
        File png = new File("target/test-start-screen.png");
        // Deleted first so the length check proves this run wrote it.
        png.delete();
        String shown = StartApp.launch(png);
        // The text names the activity shown first, then what it displays.
        assertTrue(shown, shown.startsWith("Shows: com.garnoto.thememusicplayer.PermissionScreenActivity\n"));
        assertTrue(shown, shown.contains("Allow"));
        assertTrue(png.length() > 0);
    }

    // The config stand-in answers ads on: the details are saved with the local overrides, the
    // app-open ad loads, shows and closes, and 750 ms later (not by the 6 s check) the guide opens.
    @Test
    public void withConfigServerTheAppOpenAdShowsThenTheGuideOpens() throws Exception {
        // Set before the splash starts, so the config fetch reaches this server.
        AdConfigServer server = adsOnServer();
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            SharedPreferences prefs = FlowSupport.app().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
            // awaitNetwork never moves the looper clock, so neither the 750 ms delay nor the 6 s
            // check can fire while waiting.
            FlowSupport.awaitNetwork(() -> prefs.contains("app_details"));
            String saved = prefs.getString("app_details", "");
            // The saved details carry the local overrides along with what the server sent.
            assertTrue(saved, saved.contains("\"admob3counter\":\"1\"") && saved.contains("\"appscreennumber\":\"2\"") && saved.contains("\"backbuttonscreen\":\"1\""));
            shadowOf(Looper.getMainLooper()).idle(); // the ad loads, shows, closes; the next ad loads
            assertTrue(AppOpenAdManager.appOpenAd != null && !AppOpenAdManager.isAdShowing);
            // With the clock unmoved, no screen has started yet.
            assertNull(shadowOf(FlowSupport.app()).peekNextStartedActivity());
            // Exactly 750 ms: the guide opens from the delay after the ad closes, with the 6 s
            // check still seconds away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
            assertEquals(Guide_Activity.class.getName(), shadowOf(FlowSupport.app()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // stop(0) does not wait for open exchanges, so the port frees at once.
            server.server.stop(0);
        }
    }

    // After the launch with ads on, the app goes to the background (every activity
    // stopped) and comes back: the app-open ad cached at launch shows once, and a fresh one is cached.
    @Test
    public void theCachedAppOpenAdShowsWhenTheAppComesBack() throws Exception {
        // The lifecycle provider has to exist before the first activity, or the app going to the
        // background is never seen.
        FlowSupport.startProcess();
        AdConfigServer server = adsOnServer();
        try {
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            assertTrue(FlowSupport.runUntil(() -> shadowOf(FlowSupport.app()).peekNextStartedActivity() != null));
            // The splash pauses, the guide comes up, then the splash stops, as on a device, so no
            // moment has every activity stopped.
            splash.pause();
            ActivityController<Guide_Activity> guide = Robolectric.buildActivity(Guide_Activity.class, shadowOf(FlowSupport.app()).getNextStartedActivity()).setup();
            splash.stop();
            AppOpenAd cached = AppOpenAdManager.appOpenAd;
            // Now every activity is stopped: the app is in the background.
            guide.pause().stop();
            FlowSupport.later();
            // Nothing showed or replaced the cached ad while in the background.
            assertSame(cached, AppOpenAdManager.appOpenAd);
            guide.restart().resume();
            // Coming back shows the cached ad; it closes, and a new one loads.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppOpenAdManager.appOpenAd != cached && AppOpenAdManager.appOpenAd != null && !AppOpenAdManager.isAdShowing);
        } finally {
            server.server.stop(0);
        }
    }

    // The config stand-in on a free port, answering with the test's app details (ads on).
    private AdConfigServer adsOnServer() throws Exception {
        // The details the server answers with, read as UTF-8 from the test resources.
        String details = new String(getClass().getResourceAsStream("/adconfig/app-details.json").readAllBytes(), StandardCharsets.UTF_8);
        int port = FlowSupport.freePort();
        System.setProperty("adconfig.url", "http://127.0.0.1:" + port + "/");
        return new AdConfigServer(details, port);
    }

    // Offline at launch: the no-internet dialog; Retry offline toasts, Retry once online
    // restarts the flow, which goes on to the next screen; Exit closes the app.
    @Test
    public void offlineLaunchShowsTheNoInternetDialog() throws Exception {
        // Offline before the splash exists, so the dialog shows at once.
        FlowSupport.setOnline(false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // txtPositive is Retry; offline it only toasts and the dialog stays.
        dialog.findViewById(R.id.txtPositive).performClick();
        assertEquals("Please connect to internet!", ShadowToast.getTextOfLatestToast());
        FlowSupport.setOnline(true);
        dialog.findViewById(R.id.txtPositive).performClick();
        // The restarted flow waits on the failed fetch by itself, so the looper clock has to move.
        assertTrue(FlowSupport.runUntil(() -> shadowOf(FlowSupport.app()).peekNextStartedActivity() != null));
        assertEquals(PermissionScreenActivity.class.getName(), shadowOf(FlowSupport.app()).getNextStartedActivity().getComponent().getClassName());
        FlowSupport.setOnline(false);
        // A new splash offline shows a new dialog; Exit finishes the splash and dismisses the
        // dialog.
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtNegative).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
