/*
 * Shows one compact native ad in a frame inside smallLayout, using the same shared NativeAdManager
 * state as NativeBigView. Inflation reads the autoLoad attribute (default true), and a true value
 * calls loadAd with the Activity the view was inflated in. loadAd takes the same decision path as
 * the big view. Disabled ads hide the layout. A load in progress with no ad, or an online device
 * with no ad, goes to showNativeAd with the flag false. A cached ad is populated directly, and
 * being offline with no ad hides the layout.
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

public class NativeSmallView extends RelativeLayout {

    public RelativeLayout smallLayout;
    public FrameLayout adContainer;
    /**
     * Only read during setupViews, so setting it later does not start a load.
     */
    public boolean autoLoad;

    public NativeSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context,attrs);
    }

    public NativeSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context,attrs);
    }

    public final void setupViews(Context context, AttributeSet attrs){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ad_view_native_small, this, true);

        // Initialize views
        smallLayout = view.findViewById(R.id.rlNativeSmall);
        adContainer = view.findViewById(R.id.frameNativeSmall);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeSmallView);
        autoLoad = a.getBoolean(R.styleable.NativeSmallView_autoLoad, true);
        a.recycle();

        if(autoLoad){
            // Throws ClassCastException if the inflating context is not an Activity.
            loadAd((Activity)context);
        }
    }

    /**
     * May be called directly when autoLoad is false, for example by NativeBigOrSmallView after it
     * chooses the small form.
     */
    public final void loadAd(Activity activity) {
        NativeAdManager nativeAdManager = WelveVanManager.instance.nativeAdHelper;
        if (NativeAdManager.isNativeAdDisabled(activity)) {
            smallLayout.setVisibility(View.GONE);
        } else {
            // Reserves the layout's space but hides it until an ad is shown or the branch below
            // collapses it.
            smallLayout.setVisibility(View.INVISIBLE);
            if (NativeAdManager.isLoading && NativeAdManager.nativeAd == null) {
                // No network check on this path: when a load is already under way, the view is
                // handed over to the manager while it waits.
                nativeAdManager.showNativeAd(activity, smallLayout, adContainer, false);
            } else if (NativeAdManager.nativeAd != null) {
                // A native ad is already loaded, show it directly
                smallLayout.setVisibility(View.VISIBLE);
                // A cached ad is displayed even without a connection, because nothing needs to be
                // fetched.
                NativeAdManager.populateNativeAdView(activity, adContainer, NativeAdManager.nativeAd, false, false);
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
                // The connection check is made only when there is no cached ad and no load
                // running.
                if (!connected) {
                    smallLayout.setVisibility(View.GONE);
                } else if (NativeAdManager.nativeAd == null) {
                    nativeAdManager.showNativeAd(activity, smallLayout, adContainer, false);
                } else {
                    // Reached only if nativeAd was filled in after the earlier null check.
                    smallLayout.setVisibility(View.VISIBLE);
                    NativeAdManager.populateNativeAdView(activity, adContainer, NativeAdManager.nativeAd, false, false);
                }
            }
        }
    }
}
