/*
 * Coordinates interstitial ads. showInterstitial chooses between proceeding straight away, showing
 * the cached ad, or loading one behind a non-cancelable dialog while an InterstitialCountdown
 * waits for it. The cached ad, the loading and showing flags, the current countdown and the show
 * counters are static and shared with InterstitialCountdown and InterstitialFullScreenCallback. A
 * frequency cap read from the stored app details lets only some requests show an ad; the others
 * call the callback at once. cancelPendingAd dismisses the dialog and stops the countdown whenever
 * a pending ad is given up on or finished.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welvevan.WelveVanManager;
import app.listeners.InterstitialCallback;
import util.ClickThrottle;
import com.ads.models.AppDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.R;

public final class InterstitialAdManager {
    public Dialog loadingDialog;
    public static boolean isAdShowing = false;

    public static boolean isAdLoading = false;

    public static @Nullable
    InterstitialAd interstitialAd;
    /**
     * showCount starts equal to maxShowCount, so the first capped check returns true.
     */
    public static int showCount = 3;
    public static int maxShowCount = 3;

    /**
     * The most recent countdown. startCountdown replaces it, and cancelPendingAd, the countdown's
     * own ticks and the full-screen callback all act on it.
     */
    public static InterstitialCountdown countdown;

    /**
     * Returns true when this request may show an ad. Otherwise it counts the request and returns
     * false. With a counter of "3": showCount starts at 3, so the first call returns true. After
     * the ad shows, the counter is reset to 1. The next calls then go 1→2 (false) and 2→3 (false),
     * and the call after that returns true, so an ad passes once every three requests.
     */
    public static boolean checkFrequencyCap(Activity activity) {

        try
        {
            SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("app_details", null);
            AppDetail appDetail = null;
            try {
                appDetail = gson.fromJson(json, AppDetail.class);
            } catch (Exception ignored) {

            }

            // While ads are hidden, both counters are reset to 3, so the first request after ads
            // are enabled passes the cap.
            if(shouldHideAds(activity)){

                maxShowCount=3;
                showCount=3;

                return false;
            }

            // Set maxShowCount from the app details
            if (appDetail.getCounter() != null && !appDetail.getCounter().isEmpty() && !appDetail.getCounter().equals("") && TextUtils.isDigitsOnly(appDetail.getCounter())) {
                try {
                    maxShowCount = Integer.parseInt(appDetail.getCounter());
                } catch (Exception e) {
                    maxShowCount = 3;
                    e.printStackTrace();
                }
            } else
            {
                maxShowCount = 3;
            }


            if (showCount >= maxShowCount) {
                return true;
            } else {
                showCount++;
                return false;
            }

        }
        catch (Exception e) {


        }

        // Reached only when an exception escapes. It counts as "no ad now", so callers proceed
        // without one.
        return false;

    }







    /**
     * Same rule as the app-open check, except that the interstitial unit id (admobinter) must be
     * non-blank.
     */
    public static boolean shouldHideAds(Activity activity) {

        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;
        try {
            appDetail = gson.fromJson(json, AppDetail.class);
        } catch (Exception ignored) {

        }

        if (appDetail == null) {
            return true;
        }

        if (appDetail != null && appDetail.getAdstatus() != null && !TextUtils.isEmpty(appDetail.getAdstatus().trim()) && !appDetail.getAdstatus().trim().equals("") && appDetail.getAdstatus().trim().equalsIgnoreCase("1") && appDetail.getAdmobinter()!=null && !TextUtils.isEmpty(appDetail.getAdmobinter().trim()) ) {
            return false;
        }


        return true;
    }




    public final void showInterstitial(Activity activity, InterstitialCallback callback) {
        // adsLoaded is set true at the start, so the later checks of it in this call and in the
        // countdown pass unless other code clears it.
        WelveVanManager.adsLoaded = true;

        // A throttled call returns without calling callback.proceed, and so does a call made while
        // an app-open ad is showing.
        if (ClickThrottle.isThrottled(750L)) {
            return;
        }

        if (AppOpenAdManager.isAdShowing) {
              return;
        }

        // A load is already running, so the dialog is shown and a fresh countdown waits for that
        // load instead of starting another.
        if (isAdLoading) {
            showLoadingDialog(activity);
            startCountdown(activity, callback);
            return;
        }

        // If an ad is already showing, only cancel the pending one.
        if (isAdShowing) {
            cancelPendingAd();
            return;
        }

        // With a cached ad, a countdown is started only when the cap allows; its first tick shows
        // the ad. Otherwise the request proceeds straight away.
        if (interstitialAd != null) {
            isAdLoading = false;
            // Only show the ad if no app-open ad is showing.
            if (!AppOpenAdManager.isAdShowing) {

                if (checkFrequencyCap(activity)) {

                    startCountdown(activity, callback);
                } else {
                    if (WelveVanManager.adsLoaded) {
                        callback.proceed();
                    }
                }


            }
            return;


        }

        // These checks are reached only when no ad is cached. Hidden ads or no connection end any
        // pending ad and proceed at once.
        if (shouldHideAds(activity)) {

            cancelPendingAd();

            callback.proceed();
            return;
        }


        Context context = activity.getApplicationContext();
        boolean isConnected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception e) {
            isConnected = false;
        }

        if (!isConnected) {
            cancelPendingAd();

            callback.proceed();

            return;
        }


        if (!AppOpenAdManager.isAdShowing) {

            // The load, the dialog and the countdown start together. The countdown shows the ad
            // once it arrives, and a failed load cancels the countdown and proceeds.
            if (checkFrequencyCap(activity)) {

                loadInterstitial(activity, callback);
                showLoadingDialog(activity);
                startCountdown(activity, callback);
            } else {
                if (WelveVanManager.adsLoaded) {
                    callback.proceed();
                }
            }
        }
    }





    /**
     * Returns early while an ad is loading or showing, so at most one interstitial request is in
     * flight.
     */
    public final void loadInterstitial(Activity activity, InterstitialCallback callback) {

        // Check if the ad is already loading or is currently being displayed.
        if (isAdLoading || isAdShowing) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;
        try {
            appDetail = gson.fromJson(json, AppDetail.class);
        } catch (Exception ignored) {

        }
        String finalInterId = appDetail.getAdmobinter();




        // The flag is set before the asynchronous load, so calls made before the result arrives
        // return early.
        isAdLoading = true;

        InterstitialAd.load(activity, finalInterId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                isAdLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                isAdLoading = false;
                interstitialAd = null;
                // On failure the dialog and countdown are stopped, and the request proceeds only
                // when a callback was given and adsLoaded is true.
                cancelPendingAd();
                if (callback != null && WelveVanManager.adsLoaded) {
                    callback.proceed();
                }
            }
        });
    }



    /**
     * Any dialog already showing is dismissed before a new non-cancelable one replaces it. The new
     * dialog is shown only if the activity is not finishing.
     */
    public final void showLoadingDialog(Activity activity) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.dialog_ad_loading);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        try {
            if (!activity.isFinishing())
                loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown(Activity activity, InterstitialCallback callback) {
        InterstitialCountdown timer = new InterstitialCountdown(this, activity, callback);
        countdown = timer;
        synchronized (timer) {
            // When the duration is zero or less, the countdown ends at once and the request
            // proceeds unless an app-open ad is on screen.
            if (timer.duration <= 0L) {
                // Nothing to wait for: finish right away
                cancelPendingAd();
                if (!AppOpenAdManager.isAdShowing) {
                    callback.proceed();
                }
            } else {
                // endTime uses elapsedRealtime, which wall-clock changes do not affect. Message 1
                // is posted to tickHandler; this is the same message cancelPendingAd removes.
                timer.endTime = SystemClock.elapsedRealtime() + timer.duration;
                Handler handler = timer.tickHandler;
                handler.sendMessage(handler.obtainMessage(1));
                timer.finished = false;
                timer.cancelled = false;
            }
        }
    }


    /**
     * Each step has its own try, so a failure while dismissing the dialog still lets the countdown
     * be stopped. Besides cancel(), the countdown's pending message 1 is removed and it is marked
     * finished.
     */
    public final void cancelPendingAd() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
        try {
            if (countdown != null) {
                countdown.cancel();
                countdown.tickHandler.removeMessages(1);
                countdown.finished = true;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
