package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.welvevan.WelveVanManager;
import com.ads.adViews.BannerView;
import com.ads.adViews.NativeBigOrSmallView;
import com.garnoto.thememusicplayer.ExitActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.StartScreenActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Interstitials and the ad views, through the ads SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Ads on, with ids for the interstitial, native and banner; admob3counter "1" makes the exit
     * screen's native view the big one.
     */
    static final String ADS_ON = "{\"adstatus\":\"1\",\"admobinter\":\"inter\",\"admobnative\":\"native\",\"admobbanner\":\"banner\",\"counter\":\"2\",\"admob3counter\":\"1\"}";

    @Before
    public void setUp() throws Exception {
        // The ad managers keep static state that outlives a test, so each test starts from a
        // reset.
        FlowSupport.reset();
    }

    // Loading dialog and countdown, the ad shown and closed, then the callback; the counter
    // caps the next request, which proceeds at once, as it does offline and with ads off.
    @Test
    public void interstitialShowsThenProceedsWithinItsCap() {
        FlowSupport.saveConfig(ADS_ON);
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        InterstitialAdManager ads = WelveVanManager.instance.interstitialAdHelper;
        List<String> proceeded = new ArrayList<>();
        // The callback waits for the ad to close; nothing proceeds until the looper runs.
        ads.showInterstitial(activity, () -> proceeded.add("first"));
        assertTrue(ads.loadingDialog.isShowing());
        assertTrue(proceeded.isEmpty());
        // One second of looper time covers the loading countdown, the ad and its close.
        FlowSupport.later();
        assertEquals(List.of("first"), proceeded);
        assertFalse(ads.loadingDialog.isShowing());
        // reset set showCount and maxShowCount both to 3, so the first request showed; the show
        // set the count to 1.
        assertEquals(1, InterstitialAdManager.showCount);

        // each next request comes a second later (past the 750 ms click throttle), runs no looper task
        ads.showInterstitial(activity, () -> proceeded.add("capped"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Offline: the callback runs at once, with no ad.
        FlowSupport.setOnline(false);
        ads.showInterstitial(activity, () -> proceeded.add("offline"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Ads off: the callback runs at once.
        FlowSupport.saveConfig("{\"adstatus\":\"0\"}");
        ads.showInterstitial(activity, () -> proceeded.add("ads off"));
        // The last three ran with no looper task, in call order.
        assertEquals(List.of("first", "capped", "offline", "ads off"), proceeded);
    }

    // The banner on the start screen and the native view on the exit screen show per the
    // saved config (the native one big for admob3counter "1"), and hide without it.
    @Test
    public void adViewsShowOrHidePerConfig() {
        FlowSupport.saveConfig(ADS_ON);
        StartScreenActivity start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The ad loads answer on the main looper, so it has to run before the views are checked.
        FlowSupport.later();
        BannerView banner = FlowSupport.find(start.getWindow().getDecorView(), BannerView.class);
        assertEquals(View.VISIBLE, banner.bannerLayout.getVisibility());
        assertEquals(View.GONE, banner.loaderLayout.getVisibility());
        NativeBigOrSmallView nativeView = FlowSupport.find(exit.getWindow().getDecorView(), NativeBigOrSmallView.class);
        assertEquals(View.VISIBLE, nativeView.bigView.getVisibility());
        assertEquals(View.GONE, nativeView.smallView.getVisibility());
        // The headline is the text of the test ad the SDK supplies.
        assertEquals("Test native ad", ((TextView) nativeView.bigView.findViewById(R.id.txtHead)).getText().toString());

        // The views read the config when created, so new activities are built; hiding needs no
        // looper run.
        FlowSupport.saveConfig("{\"adstatus\":\"0\"}");
        start = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        banner = FlowSupport.find(start.getWindow().getDecorView(), BannerView.class);
        assertEquals(View.GONE, banner.bannerLayout.getVisibility());
        nativeView = FlowSupport.find(exit.getWindow().getDecorView(), NativeBigOrSmallView.class);
        assertEquals(View.GONE, nativeView.bigView.getVisibility());
        assertEquals(View.GONE, nativeView.smallView.getVisibility());
    }

    // An app-open load that failed (offline) does not block the next one, and an ad
    // cached more than four hours ago is replaced when it is to be shown.
    @Test
    public void appOpenAdLoadsAgainAfterAFailureAndWhenExpired() {
        // "admobnew" carries the app-open ad id.
        FlowSupport.saveConfig("{\"adstatus\":\"1\",\"admobnew\":\"app-open\"}");
        StartScreenActivity activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        AppOpenAdManager ads = WelveVanManager.instance.appOpenAdHelper;
        FlowSupport.setOnline(false);
        // Offline, so the load fails.
        ads.loadAd(activity, null);
        FlowSupport.later();
        // The failed load caches nothing, and it does not keep the next load from starting.
        assertNull(AppOpenAdManager.appOpenAd);
        FlowSupport.setOnline(true);
        ads.loadAd(activity, null);
        FlowSupport.later();
        AppOpenAd first = AppOpenAdManager.appOpenAd;
        assertNotNull(first);
        // Five hours back puts the cached ad past the four-hour limit.
        AppOpenAdManager.loadTimeMillis -= 5 * 60 * 60 * 1000;
        ads.showAd(activity, null);
        FlowSupport.later();
        // The stale ad was replaced, not shown, and the new one is ready.
        assertTrue(AppOpenAdManager.appOpenAd != first && AppOpenAdManager.isAdAvailable());
    }
}
