package com.ads.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.welvevan.WelveVanManager;

/**
 * Hears the system dialogs close; when the reason is the home key, a pending interstitial (its
 * loading dialog and countdown) is dropped.
 */
public final class HomeButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With the constant first, a broadcast without a reason simply doesn't match; nothing is
        // cancelled before the manager exists.
        if ("homekey".equals(intent.getStringExtra("reason")) && WelveVanManager.instance != null) {
            WelveVanManager.instance.interstitialAdHelper.cancelPendingAd();
        }
    }
}
