// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
// Shared by the stand-in classes: every answer comes later on the main looper; a non-blank ad unit id
// loads, a blank one fails with a LoadAdError; a full-screen ad reports shown, impression, dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: blank ad unit id", "com.google.android.gms.ads");
    }

    // A full-screen ad's load: the callback gets the ad for a non-blank unit id, a LoadAdError for a blank one.
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (fills(adUnitId)) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    public static void show(FullScreenContentCallback callback) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
