package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): only the members this app calls.
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
