/*
 * Handles an interstitial's full-screen events for the request that showed it. It clears the
 * shared cached ad and showing flag, continues the request through callback.proceed when the ad is
 * dismissed or fails to show, and resets the frequency counter once the ad is on screen.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.welvevan.WelveVanManager;
import app.listeners.InterstitialCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    public final InterstitialAdManager manager;
    public final InterstitialCallback callback;

    public InterstitialFullScreenCallback(InterstitialAdManager manager, InterstitialCallback callback) {

        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdClicked()
    {
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // The shared state is cleared before proceed, so code run by proceed can start a new
        // interstitial.
        InterstitialAdManager.isAdShowing = false;
        InterstitialAdManager.interstitialAd = null;

        callback.proceed();


        try
        {
            if (InterstitialAdManager.countdown != null) {

                // Mark finished so nothing else re-runs
                InterstitialAdManager.countdown.tickHandler.removeMessages(1);
                InterstitialAdManager.countdown.finished = true;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        manager.cancelPendingAd();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        InterstitialAdManager.isAdShowing = false;
        InterstitialAdManager.interstitialAd = null;


        // A failed show continues the request only while adsLoaded is true.
        if (WelveVanManager.adsLoaded) {

            callback.proceed();
        }

    }

    @Override
    public void onAdImpression()
    {

    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        InterstitialAdManager.isAdShowing = true;
        manager.cancelPendingAd();
        // The shown ad is dropped from the cache, so the next interstitial needs a new load.
        InterstitialAdManager.interstitialAd = null;


        // Resetting to 1 restarts the cycle. With maxShowCount 3, the next two checks return false
        // and the third returns true.
        if (InterstitialAdManager.showCount >= InterstitialAdManager.maxShowCount) {
            InterstitialAdManager.showCount = 1; // Reset the counter
        }


    }
}
