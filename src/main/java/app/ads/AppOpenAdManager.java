/*
 * Loads and shows one app-open ad kept in static fields, so every instance shares the same cached
 * ad and the same loading and showing flags. loadAd reads the ad configuration stored as JSON in
 * shared preferences. It requests an ad only when that configuration allows ads and no fresh ad is
 * cached, and if an ad flow is active it shows the ad as soon as the ad arrives. showAd either
 * starts a load or displays the cached ad. Dismissing the ad clears the cache, schedules the
 * active flow's next screen after 750 ms and starts loading the next ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.welvevan.WelveVanManager;
import app.welvevan.NextScreenRunnable;
import app.welvevan.FlowAdListener;
import app.listeners.AdListener2;
import app.tasks.AdRetryRunnable;
import com.ads.models.AppDetail;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.extra_classess.MyApp;

import java.util.Date;

public final class AppOpenAdManager {
    /**
     * The single cached ad, shared by all instances; the load callback sets it and dismissal
     * clears it.
     */
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public static boolean isAdLoading = false;
    public static boolean isAdShowing = false;
    /**
     * Wall-clock time in milliseconds when appOpenAd was last set; isAdAvailable measures the ad's
     * age from it.
     */
    public static long loadTimeMillis = 0;

    public static boolean isEnabled = false; //by default its false



    public static boolean isAdAvailable() {
        // True only while an ad is cached and was loaded less than 4 * 60 * 60 * 1000 = 14,400,000
        // ms (four hours) ago. For example, an ad loaded 3 h 59 min ago passes and one loaded
        // exactly 4 h ago fails.
        return appOpenAd != null && ((new Date().getTime() - loadTimeMillis) < 4 * 60 * 60 * 1000);
    }



    /**
     * Returns false only when the stored app details parse, their trimmed ad status equals "1",
     * and the app-open unit id (admobnew) is non-blank. A missing preference, unparseable JSON or
     * any other status hides ads.
     */
    public static boolean shouldHideAds(Activity activity) {

        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;
        try {
            // Gson returns null for a null string, so a missing "app_details" entry reaches the
            // null check below instead of throwing.
            appDetail = gson.fromJson(json, AppDetail.class);
        } catch (Exception ignored) {

        }

        if (appDetail == null) {
            return true;
        }

        if (appDetail != null && appDetail.getAdstatus() != null && !TextUtils.isEmpty(appDetail.getAdstatus().trim()) && !appDetail.getAdstatus().trim().equals("") && appDetail.getAdstatus().trim().equalsIgnoreCase("1") && appDetail.getAdmobnew()!=null && !TextUtils.isEmpty(appDetail.getAdmobnew().trim()) ) {
           return false;
        }


        return true;
    }




    /**
     * Starts one load at a time, only when ads are allowed and no fresh ad is cached; a successful
     * load shows the ad at once while an ad flow is active.
     */
    public final void loadAd(Activity activity, AdListener2 listener) {
        // The checks run in this order: a load already in flight, then the stored configuration,
        // then a still-fresh cached ad. Any one of them ends the call without a request.
        if (isAdLoading) return;

        if (shouldHideAds(activity)) return;

        if (isAdAvailable()) return;


        // A new callback is built for each load and captures this call's activity and listener, so
        // an immediate show uses the activity that asked for the load.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isAdLoading = false;
                loadTimeMillis = (new Date()).getTime();



                // The ad is shown at once only during an active flow; otherwise it stays cached
                // for a later showAd call.
                if (WelveVanManager.flowActive) {
                    showAd(activity, listener);
                }
            }

            // A failed load clears isAdLoading, so a later loadAd call can try again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isAdLoading = false;
            }
        };


        try
        {
            AdRequest request = new AdRequest.Builder().build();


            SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("app_details", null);
            AppDetail appDetail = null;
            try {
                appDetail = gson.fromJson(json, AppDetail.class);
            } catch (Exception ignored) {

            }

            // The unit id comes from the admobnew field, which shouldHideAds above has already
            // required to be non-blank.
            AppOpenAd.load(activity.getApplicationContext(), appDetail.getAdmobnew().toString(), request, 1, loadCallback);

            // The flag is set only after the load call returns. Any exception from parsing or from
            // the load leaves it false, so a later loadAd can try again.
            isAdLoading = true;
        } catch (Exception e) {
            isAdLoading = false;
         }



    }


    /**
     * Does nothing while ads are hidden. With no fresh ad it starts a load, and it returns early
     * while an ad is already on screen.
     */
    public final void showAd(Activity activity, AdListener2 listener) {
        if (shouldHideAds(activity)) {
            isAdShowing = false; // Reset the flag
            return;
        }

        // With no fresh ad and nothing showing, a load starts instead; its callback shows the ad
        // itself if a flow is active.
        if (!isAdAvailable() && !isAdShowing) {
            loadAd(activity, listener);
            return;
        }

        if (isAdShowing) {
            return;
        }


        // The flag is set before show() so that calls made in the meantime take the early return
        // above.
        isAdShowing = true;

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad makes isAdAvailable false, so the loadAd call at the end of this
                // callback really requests a new ad.
                appOpenAd = null;
                isAdShowing = false;




                // The listener passed to showAd must be a FlowAdListener for this cast to succeed.
                FlowAdListener flowListener = (FlowAdListener) listener;
                if (WelveVanManager.flowActive) {
                    // Clearing flowActive ends the flow, so the next loaded ad is cached instead
                    // of shown at once. The next screen runs 750 ms later on the main thread.
                    WelveVanManager.flowActive = false;
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new NextScreenRunnable(flowListener), 750L);
                }


                loadAd(activity, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Only the showing flag is cleared and the cached ad is kept. The app's loading
                // hook then runs and AdRetryRunnable is posted for 1000 ms later, with any
                // exception swallowed.
                isAdShowing = false;

                try
                {

                    ((MyApp) WelveVanManager.instance.application).advertisementLoadingFragmentAppOpen();


                            new Handler(Looper.getMainLooper()).postDelayed(new AdRetryRunnable(), 1000L);

                } catch (Exception e) {


                }


             }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isAdShowing = true;
            }
        });

        appOpenAd.show(activity);

    }

}
