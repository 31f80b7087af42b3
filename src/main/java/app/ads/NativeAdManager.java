/*
 * Loads and displays native ads, keeping at most one preloaded ad in a static cache. loadNativeAd
 * fills the cache when the stored app details enable native ads, nothing is cached or loading, and
 * a network connection exists. showNativeAd renders the cached ad at once; without one, it
 * requests a fresh ad and renders it straight into the given frame without caching it.
 * populateNativeAdView inflates a small or big layout and binds the ad's assets. After showing a
 * cached ad, it clears the cache and preloads the next ad unless the current activity is
 * ExitActivity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welvevan.WelveVanManager;
import com.ads.models.AppDetail;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.ExitActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.extra_classess.MyApp;

public final class NativeAdManager {
    public static @Nullable
    NativeAd nativeAd;

    /**
     * Keeps preloads from overlapping; it is cleared on both success and failure.
     */
    public static boolean isLoading = false;


    /**
     * Same rule as the other ad checks, except that the native unit id (admobnative) must be
     * non-blank.
     */
    public static boolean isNativeAdDisabled(Activity activity) {
        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;
        try {
            appDetail = gson.fromJson(json, AppDetail.class);
        } catch (Exception ignored) {

        }

        if (appDetail == null) {
            return true;
        }

        if (appDetail != null && appDetail.getAdstatus() != null && !TextUtils.isEmpty(appDetail.getAdstatus().trim()) && !appDetail.getAdstatus().trim().equals("") && appDetail.getAdstatus().trim().equalsIgnoreCase("1") && appDetail.getAdmobnative()!=null && !TextUtils.isEmpty(appDetail.getAdmobnative().trim()) ) {
            return false;
        }


        return true;
    }



    public static void loadNativeAd(Activity activity) {

        // --- Skip if disabled
        if (isNativeAdDisabled(activity)) {
            return;
        }

        // --- Already loaded
        if (nativeAd != null) {
            return;
        }

        // --- Already loading
        if (isLoading) {
            return;
        }

        // --- Check network before loading ---
        Context context = activity.getApplicationContext();
        boolean isConnected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception e) {
            isConnected = false;
        }

        if (!isConnected) {
            // No internet, skip loading
            return;
        }

        // --- Proceed loading native ad ---
        isLoading = true;

        // --- Load Ad ID from prefs ---
        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;
        try
        {
            appDetail = gson.fromJson(json, AppDetail.class);
        }
        catch (Exception ignored) {

        }
        // isNativeAdDisabled above has already required this unit id to be non-blank.
        String finalNativeId = appDetail.getAdmobnative();

        AdLoader adLoader = new AdLoader.Builder(activity, finalNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAdLocal) {

                            Log.d("TAG", "onNativxcveAdLoaded: LOAD Natve");
                            isLoading = false;
                            // The loaded ad is only cached here; the next showNativeAd renders it.
                            nativeAd = nativeAdLocal;


                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // A failure leaves the cache empty, so the next loadNativeAd call retries.
                        isLoading = false;
                    }

                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }




    /**
     * Renders into nativeAdFrame and uses placeholderView as the visible container. That container
     * is hidden when native ads are disabled or a fresh load fails.
     */
    public void showNativeAd(Activity activity, RelativeLayout placeholderView, FrameLayout nativeAdFrame, boolean showBigNative) {
        if (isNativeAdDisabled(activity)) {
            placeholderView.setVisibility(View.GONE);
            return;
        }

        // --- If cached nativeAd exists, show immediately ---
        if (nativeAd != null) {
            // The cached path passes isloader=false, so populateNativeAdView clears the cache and
            // starts the next preload.
            placeholderView.setVisibility(View.VISIBLE);
            populateNativeAdView(activity, nativeAdFrame, nativeAd, showBigNative,false);
            return;
        }

        // --- Check network before calling ads ---
        Context context = activity.getApplicationContext();
        boolean isConnected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception e) {
            isConnected = false;
        }

        // Without a connection the method returns and leaves the placeholder's visibility
        // unchanged.
        if (!isConnected) {

            return;
        }

        // --- Proceed to load native ad ---
        SharedPreferences sharedPreferences =activity.getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("app_details", null);
        AppDetail appDetail = null;

        try {
            appDetail = gson.fromJson(json, AppDetail.class);
        } catch (Exception ignored) {
        }

        String finalNativeId = appDetail.getAdmobnative();

        // This request is separate from the preload and does not touch isLoading or the cache, so
        // each call made without a cached ad sends its own request.
        AdLoader adLoader = new AdLoader.Builder(activity, finalNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAdLocal) {
                        Log.e("TAG", "onNativeAdLoaded: 2");
                        Log.d("TAG", "onNativxcveAdLoaded: LOAD Natve");
                        Log.d("TAG", "onNativxcveAdLoaded: Shoooww Natve==");
                        // --- Show placeholder, populate, use provided nativeAdFrame ---
                        placeholderView.setVisibility(View.VISIBLE);
                        // Passing isloader=true keeps this ad out of the cache and skips the
                        // preload.
                        populateNativeAdView(activity, nativeAdFrame, nativeAdLocal, showBigNative,true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        placeholderView.setVisibility(View.GONE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The media view is bound only for the big layout. Each text, icon and button asset is set and
     * registered only when the ad provides it, so a missing asset leaves that view as it is in the
     * layout.
     */
    public static void populateNativeAdView(Activity activity, FrameLayout native_frame, NativeAd nativeAd, boolean isBigLayout,boolean isloader) {
        NativeAdView adView;
        if (isBigLayout) {
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_layout_native_big,  null);
        } else {
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_layout_native_small, null);
        }

        TextView headlineView = adView.findViewById(R.id.txtHead);
        if (nativeAd.getHeadline() != null) {
            headlineView.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headlineView);
        }

        TextView bodyView = adView.findViewById(R.id.txtDescription);
        if (nativeAd.getBody() != null) {
            bodyView.setText(nativeAd.getBody());
            adView.setBodyView(bodyView);
        }

        ImageView iconView = adView.findViewById(R.id.icon);
        if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(iconView);
        }

        Button ctaView = adView.findViewById(R.id.btnClick);
        if (nativeAd.getCallToAction() != null) {
            ctaView.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(ctaView);
        }

        if (isBigLayout) {
            MediaView mediaView = adView.findViewById(R.id.mediaView);
            if (nativeAd.getMediaContent() != null) {
                mediaView.setMediaContent(nativeAd.getMediaContent());
                adView.setMediaView(mediaView);
            }
        }

        // The ad is attached only after all asset views have been registered on the NativeAdView.
        adView.setNativeAd(nativeAd);

        // Emptying the frame first means it only ever holds the latest ad view.
        native_frame.removeAllViews();
        native_frame.addView(adView);

        // isloader tells a freshly loaded ad (true) from the cached one (false); only the cached
        // one is consumed and replaced.
        if(!isloader){
            // --- Clear the cached nativeAd
            NativeAdManager.nativeAd = null;

            // --- Load the next native ad ---
            if (!(((MyApp) WelveVanManager.instance.application).currentActivity instanceof ExitActivity)) {
                loadNativeAd(activity);
            }
        }



    }
}
