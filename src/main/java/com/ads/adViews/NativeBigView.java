/*
 * Shows one large native ad in a frame inside bigLayout, relying on the shared static state of
 * NativeAdManager rather than building a request itself. Setup inflates the layout, reads the
 * autoLoad attribute (default true) and, when it is set, calls loadAd with the hosting Activity.
 * loadAd collapses the view when native ads are disabled or when there is no cached ad and no
 * network. It reuses NativeAdManager.nativeAd when one is cached and otherwise passes bigLayout
 * and its frame to showNativeAd with the flag true.
 */
package com.ads.adViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garnoto.thememusicplayer.R;

import app.ads.NativeAdManager;

import app.welvevan.WelveVanManager;

public class NativeBigView extends RelativeLayout {

    public RelativeLayout bigLayout;
    public FrameLayout adContainer;
    /**
     * Set from the XML attribute during setup; changing it afterwards does not call loadAd.
     */
    public boolean autoLoad;

    public NativeBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context,attrs);
    }

    public NativeBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context,attrs);
    }

    public final void setupViews(Context context, AttributeSet attrs){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ad_view_native_big, this, true);

        // Initialize views
        bigLayout = view.findViewById(R.id.rlNativeBig);
        adContainer = view.findViewById(R.id.frameNativeBig);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeBigView);
        autoLoad = a.getBoolean(R.styleable.NativeBigView_autoLoad, true);
        a.recycle();

        if(autoLoad){
            // The cast requires an Activity context.
            loadAd((Activity)context);
        }
    }

    /**
     * Order matters here. When a load is already running and no ad exists yet, showNativeAd is
     * called without a network check. A cached ad is shown even when offline. Only the remaining
     * case depends on connectivity.
     */
    public final void loadAd(Activity activity) {
        NativeAdManager nativeAdManager = WelveVanManager.instance.nativeAdHelper;
        if (NativeAdManager.isNativeAdDisabled(activity)) {
            bigLayout.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the view's space while an ad is pending; GONE is used only where no
            // ad will be shown.
            bigLayout.setVisibility(View.INVISIBLE);
            if (NativeAdManager.isLoading && NativeAdManager.nativeAd == null) {
                nativeAdManager.showNativeAd(activity, bigLayout, adContainer, true);
            } else if (NativeAdManager.nativeAd != null) {
                // A native ad is already loaded, show it directly
                bigLayout.setVisibility(View.VISIBLE);
                // The flag true is the only argument that differs from NativeSmallView's matching
                // call, which passes false.
                NativeAdManager.populateNativeAdView(activity, adContainer, NativeAdManager.nativeAd, true, false);
            } else {
                Context applicationContext = activity.getApplicationContext();
                boolean connected;
                try {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                } catch (Exception e) {
                    connected = false;
                }
                // Offline with no cached ad, so nothing can be displayed and the view is
                // collapsed.
                if (!connected) {
                    bigLayout.setVisibility(View.GONE);
                } else if (NativeAdManager.nativeAd == null) {
                    nativeAdManager.showNativeAd(activity, bigLayout, adContainer, true);
                } else {
                    // This branch runs only if nativeAd became non-null after the earlier check,
                    // which found it null before reaching this branch.
                    bigLayout.setVisibility(View.VISIBLE);
                    NativeAdManager.populateNativeAdView(activity, adContainer, NativeAdManager.nativeAd, true, false);
                }
            }
        }
    }
}
