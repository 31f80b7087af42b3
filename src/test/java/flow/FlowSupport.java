package flow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.welvevan.WelveVanManager;
import retrofit2.Retrofit;
import util.ClickThrottle;

/** What the flow tests share: the app's static state reset, the host made Android-like, small waits. */
final class FlowSupport {
    private FlowSupport() {
    }

    /**
     * Clears the static ad state a previous test left, points the ad-config address at a closed port,
     * and makes Retrofit answer on the main looper as it does on Android (it picks its platform by the
     * VM's name).
     */
    static void reset() throws Exception {
        // The throttle time is private and static; it is reset through reflection so a test's
        // first click passes.
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        WelveVanManager.flowActive = false;
        WelveVanManager.adsLoaded = false;
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.isAdLoading = AppOpenAdManager.isAdShowing = AppOpenAdManager.isEnabled = false;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isAdLoading = InterstitialAdManager.isAdShowing = false;
        // Equal count and limit make the first interstitial request show an ad.
        InterstitialAdManager.showCount = InterstitialAdManager.maxShowCount = 3;
        InterstitialAdManager.countdown = null;
        NativeAdManager.nativeAd = null;
        NativeAdManager.isLoading = false;
        // The port was free a moment ago and nothing listens there, so the config fetch fails by
        // refused connection, not by timeout.
        System.setProperty("adconfig.url", "http://127.0.0.1:" + freePort() + "/");
        // Retrofit picks its platform once, on the first Builder; the VM name is switched only for
        // that, then restored so nothing else sees "Dalvik".
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // Retrofit took its Android platform: callbacks come on the main looper.
        org.junit.Assert.assertNotNull(new Retrofit.Builder().baseUrl("http://127.0.0.1/").build().callbackExecutor());
    }

    /** The host's part at process start, before the first activity: the manifest's lifecycle provider is created. */
    static void startProcess() {
        // Acquiring the client is what creates the provider; the client is closed right away.
        app().getContentResolver().acquireContentProviderClient(app().getPackageName() + ".lifecycle-process").close();
    }

    static int freePort() throws IOException {
        // Port 0 lets the system pick; the socket closes on return, so the port is free but
        // another process could take it before it is used.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void saveConfig(String appDetailsJson) {
        app().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).edit().putString("app_details", appDetailsJson).commit();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper, 100 ms of its clock at a time, while the network answers, until done (10 s at most). */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 100 ms make the 10 s of looper time; the 20 ms real sleep lets the network
        // threads answer.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return false;
    }

    /** Waits for the network, running only the main looper's due tasks (its clock stands still), 10 s at most. */
    static void awaitNetwork(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make 10 s of real time; idle() runs only tasks already due and never
        // moves the looper clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void later() {
        // Moves the looper clock, and with it SystemClock, one second and runs what falls due,
        // which also carries clicks past the 750 ms throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth first, the first match in child order; null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
