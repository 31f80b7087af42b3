package com.ads.adViews;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.models.AppDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.R;

import app.ads.BannerAdListener;

/**
 * Banner ad view whose layout and load run from the constructor; the context must be an Activity,
 * since setupBannerAds casts it.
 */
public class BannerView extends RelativeLayout {

    public RelativeLayout loaderLayout;
    public RelativeLayout bannerLayout;
    public FrameLayout adContainer;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBannerAds(context,attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBannerAds(context,attrs);
    }

    /**
     * Inflates the banner layout into this view, then loads at once unless attribute index 0 of
     * BANNER_VIEW is false; an absent attribute counts as true.
     */
    public final void setupBannerAds(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ad_view_banner_view, this, true);

        // Initialize views
        bannerLayout = view.findViewById(R.id.rlBanner);
        loaderLayout = view.findViewById(R.id.rlLoader);
        adContainer = view.findViewById(R.id.frameBanner);

        // Show ad or not
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        boolean autoLoad = a.getBoolean(R.styleable.BannerView_autoLoad, true);
        a.recycle();
        if (autoLoad) {
            // The cast throws ClassCastException when the view is inflated with a non-Activity
            // context, such as a wrapped or application context.
            loadBannerAd((Activity) context,bannerLayout,adContainer,loaderLayout);
        }
    }

    /**
     * Both early returns set the container and loader to GONE so no empty space is kept; only a
     * started request makes the container VISIBLE.
     */
    private void loadBannerAd(Activity activity, RelativeLayout container, FrameLayout adHolder, RelativeLayout loaderLayout) {
        // Step 1: Hide the container until an ad is being loaded
        container.setVisibility(View.INVISIBLE);

        // Step 2: Check if ad should be shown (ads enabled and an Admob banner id set)
        boolean shouldShowAd = !isBannerAdDisabled(activity);

        // Step 3: If ad should not be shown, then hide the container
        if (!shouldShowAd) {
            loaderLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        // Step 4: Check if connected to the internet
        if (!isNetworkAvailable(activity.getApplicationContext())) {
            loaderLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        // Step 5: Create the banner, clear existing ads and add the new one
        BaseAdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        SharedPreferences adPrefs = activity.getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);

        // If parsing fails the exception is swallowed and appDetail stays null; this is reached
        // only after isBannerAdDisabled has already parsed the same stored value.
        AppDetail appDetail = null;
        try {
            String details = adPrefs.getString("app_details", null);
            appDetail = new Gson().fromJson(details, AppDetail.class);
        } catch (Exception e) {
        }

        // The banner id must be set before loadAd, and the holder is emptied first so repeated
        // loads never stack views.
        adView.setAdUnitId(appDetail.getAdmobbanner());
        adHolder.removeAllViews();
        adHolder.addView(adView);

        // Step 6: Show the container now that ad fetching has started
        container.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 7: Load the ad into the view
        adView.loadAd(adRequest);

        // Step 8: Listener to handle ad loading success or failure
        adView.setAdListener(new BannerAdListener(loaderLayout,container));
    }

    // True when the stored app details are missing, ads are not switched on ("1") or no banner id is set
    private boolean isBannerAdDisabled(Activity activity) {
        SharedPreferences adPrefs = activity.getApplicationContext()
                .getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        AppDetail appDetail = null;
        try {
            appDetail = new Gson().fromJson(adPrefs.getString("app_details", null), AppDetail.class);
        } catch (Exception e) {
        }
        return appDetail == null || appDetail.getAdstatus() == null || TextUtils.isEmpty(appDetail.getAdstatus().trim())
                || appDetail.getAdstatus().trim().equals("") || !appDetail.getAdstatus().trim().equalsIgnoreCase("1")
                || appDetail.getAdmobbanner() == null || TextUtils.isEmpty(appDetail.getAdmobbanner().trim());
    }

    /**
     * Any failure from the connectivity lookup counts as offline, so the banner is hidden instead
     * of throwing.
     */
    private boolean isNetworkAvailable(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The argument is ignored; calling this has no effect.
     */
    public void setShouldLoadDirect(boolean isShouldLoadDirect) {
    }
}
