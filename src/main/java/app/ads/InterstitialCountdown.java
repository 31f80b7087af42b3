/*
 * A countdown tied to one showInterstitial request. On each tick it decides whether to abandon the
 * request, keep waiting, or show the cached interstitial. It reads and writes
 * InterstitialAdManager's static state, and it checks AppOpenAdManager so that no interstitial is
 * shown while an app-open ad is on screen. When it shows an ad, it attaches an
 * InterstitialFullScreenCallback that continues the request after the ad closes.
 */
package app.ads;

import android.app.Activity;

import app.welvevan.WelveVanManager;
import app.welvevan.CountdownTimer;
import app.listeners.InterstitialCallback;

public final class InterstitialCountdown extends CountdownTimer {

    public final InterstitialAdManager interstitial;
    public final Activity activity;
    public final InterstitialCallback callback;

    public InterstitialCountdown(InterstitialAdManager interstitial, Activity activity, InterstitialCallback callback) {

        this.interstitial = interstitial;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * If the ad is still loading or not yet cached, none of the branches below match and the tick
     * does nothing, leaving later ticks to try again.
     */
    @Override
    public final void onTick() {
        // If an app-open ad is on screen, the request is abandoned without calling proceed.
        if (AppOpenAdManager.isAdShowing) {
            InterstitialAdManager.countdown.cancel();
            interstitial.cancelPendingAd();
            return;
        }

        if (!WelveVanManager.adsLoaded) {
            InterstitialAdManager.countdown.cancel();
            interstitial.cancelPendingAd();
            return;
        }

        // Runs only once a loaded ad is cached and no load is in progress.
        if (WelveVanManager.adsLoaded && InterstitialAdManager.interstitialAd != null && !InterstitialAdManager.isAdLoading) {
            if (AppOpenAdManager.isAdShowing) {

                interstitial.cancelPendingAd();
                return;
            }

            if (InterstitialAdManager.isAdLoading) {

                callback.proceed();
                InterstitialAdManager.countdown.cancel();
                interstitial.cancelPendingAd();
            } else if (InterstitialAdManager.isAdShowing) {

                interstitial.cancelPendingAd();
            } else {

                InterstitialAdManager.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(interstitial, callback));
                if (InterstitialAdManager.interstitialAd != null) {
                    // isAdShowing is set before show(), so a showInterstitial call arriving
                    // meanwhile takes its "already showing" branch.
                    InterstitialAdManager.isAdShowing = true;
                    InterstitialAdManager.interstitialAd.show(activity);
                }
            }
            // Whichever branch ran, the countdown and dialog are stopped here, so each countdown
            // shows at most one ad.
            InterstitialAdManager.countdown.cancel();
            interstitial.cancelPendingAd();
        }
    }


}
