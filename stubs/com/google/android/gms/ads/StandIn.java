// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
// Shared by the stand-in classes: every answer comes later on the main looper; a non-blank ad unit id
// loads while a network is up, else the load fails with a LoadAdError; a full-screen ad reports
// shown, impression, dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean fills(Context context, String adUnitId) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() && adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: offline or blank ad unit id", "com.google.android.gms.ads");
    }

    // A full-screen ad's load: the callback gets the ad when it fills, else a LoadAdError.
    public static <T> void load(Context context, String adUnitId, AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (fills(context, adUnitId)) {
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
