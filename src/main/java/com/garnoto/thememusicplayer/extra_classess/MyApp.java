/*
 * Application that registers itself for activity lifecycle callbacks and as a process lifecycle
 * observer. It tracks the current activity and shares it with the WelveVanManager helper. When the
 * splash screen is created, it marks the startup flow active and checks connectivity. Offline, it
 * shows a no-internet dialog; online, it fetches the app config and schedules a connection check.
 * Any activity pause clears the ads-loaded flag and stops interstitial work. A process return to
 * the foreground may trigger an app-open ad load, depending on whether the startup flow is active.
 */
package com.garnoto.thememusicplayer.extra_classess;

import decoder.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.PermissionScreenActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SplashScreenActivity;

import app.welvevan.WelveVanManager;
import app.welvevan.CountdownTimer;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;

import core.AppBase;

public class MyApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks, AppBase {

    /**
     * Updated on pre-create, create, start and resume, so it points at the most recently active
     * activity; openNextScreen and the loading dialog both rely on it.
     */
    public Activity currentActivity;
    public WelveVanManager appHelper;
    public Dialog adLoadingDialog;

    @Override
    public final void onCreate() {

        super.onCreate();
        // The helper must exist before the callbacks are registered, because the create and
        // pre-create callbacks dereference appHelper.
        appHelper = new WelveVanManager(this);

        // Only detection is requested; with no penalty chosen, StrictMode falls back to logging
        // violations on this thread.
        StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectAll().build());

        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appHelper.application = this;
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.currentActivity = activity;
        appHelper.activity = activity;

        // Only the splash screen starts the startup flow; other activities just update the
        // current-activity references.
        if (activity instanceof SplashScreenActivity) {

            // While this flag is set, onStart loads an app-open ad only under extra conditions.
            WelveVanManager.flowActive = true;

            Context context = this.getApplicationContext();

            boolean isNetworkConnected;

            // Any failure in the lookup, including a null service, counts as offline.
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A connecting network counts as connected, so startup proceeds to fetch the
                // config.
                isNetworkConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            } catch (Exception e) {
                isNetworkConnected = false;
            }

            // Offline: the counter is read and the dialog shown, but no config fetch is made and
            // no delayed check is scheduled.
            if (!isNetworkConnected) {
                appHelper.readAdCounter();
                appHelper.showNoInternetDialog();
                return;
            }

            appHelper.fetchAppConfig();

            // Restart the delayed connection check
            Handler handler = appHelper.connectionHandler;
            try {
                // Clearing every pending callback first keeps repeated splash creations from
                // stacking several checks.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The check runs 6000 ms after the config request is issued.
            handler.postDelayed(appHelper.connectionCheckTask, 6000L);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        return;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Any activity pause resets this shared flag.
        WelveVanManager.adsLoaded = false;
        // Stop any running interstitial countdown
        try {
            // The countdown is cancelled, its queued what=1 tick messages removed, and it is
            // flagged finished; a failure is only printed.
            CountdownTimer ct = InterstitialAdManager.countdown;
            if (ct != null) {
                ct.cancel();
                ct.tickHandler.removeMessages(1);
                ct.finished = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if stopping the countdown failed, because that step swallows its exceptions.
        appHelper.interstitialAdHelper.cancelPendingAd();
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        // Repeats onActivityCreated's bookkeeping earlier in the lifecycle; the system delivers
        // this callback only on API 29 and later.
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, bundle);
        this.currentActivity = activity;
        appHelper.activity = activity;

        if (activity instanceof SplashScreenActivity) {
            WelveVanManager.flowActive = true;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        return;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        return;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {
        if (!WelveVanManager.flowActive) {
            appHelper.loadAppOpenAd();
        } else if (WelveVanManager.flowActive) {
            if (AppOpenAdManager.isAdAvailable() && !AppOpenAdManager.isAdShowing) {
                appHelper.loadAppOpenAd();
            }
        }

    }


    // Goes to the main screen when both permissions are granted, otherwise to the permission screen
    public final void openNextScreen() {
        // Both permission names come from StringDecoder; if either is denied, the user goes to the
        // permission screen.
        boolean ok =
                ContextCompat.checkSelfPermission(this, StringDecoder.decode(-577839852395L)) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, StringDecoder.decode(-753933511531L)) == PackageManager.PERMISSION_GRANTED;

        if (ok) {
            Intent intent = new Intent(currentActivity, MainActivity.class);
            // NEW_TASK is required because startActivity is called on the application context, not
            // on an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(currentActivity, PermissionScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // The calling activity is finished in both branches, so currentActivity must be non-null
        // here.
        currentActivity.finish();
    }

    // Shows the ad-loading dialog over the current activity; the AdRetryRunnable posted a second
    // later closes it.
    public final void advertisementLoadingFragmentAppOpen() {
        // Built on currentActivity because a Dialog needs an activity window; setting it
        // non-cancelable means back cannot dismiss it.
        adLoadingDialog = new Dialog(currentActivity);
        adLoadingDialog.setContentView(R.layout.dialog_ad_loading);
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.show();
    }
}
