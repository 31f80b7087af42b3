/*
 * Holds a big and a small native ad view inflated from one layout and, when the autoLoad attribute
 * is true (its default), decides which of the two to show and load. The choice reads the app
 * details stored as JSON under "app_details" in the "GlobalAdPrefs" preferences. If native ads are
 * disabled, both views are hidden. With autoLoad false, this class does not touch either child, so
 * they keep whatever their own setup gave them.
 */
package com.ads.adViews;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.models.AppDetail;
import com.google.gson.Gson;
import com.garnoto.thememusicplayer.R;

import app.ads.NativeAdManager;

public class NativeBigOrSmallView extends RelativeLayout {
    public NativeBigView bigView;
    public NativeSmallView smallView;
    public boolean autoLoad;  // Flag to control automatic loading of the ad

    // Constructor that will be used when inflated from XML
    public NativeBigOrSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    // Constructor that will be used when inflated from XML with style
    public NativeBigOrSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    // Initializes the custom view
    public final void setupViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ad_view_native_bigorsmall, this, true);

        // Setting up the views
        bigView = view.findViewById(R.id.myAdViewBig);
        smallView = view.findViewById(R.id.myAdViewSmall);

        // Check if auto-load is enabled
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeBigOrSmallView);
        autoLoad = a.getBoolean(R.styleable.NativeBigOrSmallView_autoLoad, true);
        a.recycle();

        if (autoLoad) {
            // The cast requires the view to be inflated with an Activity context; any other
            // Context type throws ClassCastException.
            Activity activity = (Activity) context;
            // Checked first, so when ads are disabled both children are collapsed without reading
            // the stored details here.
            if (NativeAdManager.isNativeAdDisabled(activity)) {
                bigView.setVisibility(View.GONE);
                smallView.setVisibility(View.GONE);
            } else {
                // Same preference file, key and mode that BannerView reads its app details from.
                SharedPreferences adPrefs = activity.getApplicationContext()
                        .getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS);
                AppDetail appDetail = null;
                try {
                    // A parse failure is swallowed and leaves appDetail null; a missing key hands
                    // null to Gson, which also yields null.
                    appDetail = new Gson().fromJson(adPrefs.getString("app_details", null), AppDetail.class);
                } catch (Exception e) {
                }
                // An admob3counter of "1" selects the big native ad, anything else the small one
                if ((!NativeAdManager.isNativeAdDisabled(activity) && appDetail.getAdmob3counter() != null
                        ? appDetail.getAdmob3counter() : "").equals("1")) {
                    // Example: an admob3counter of "1" loads the big view. " 1" (not trimmed), "2"
                    // or null (mapped to "") loads the small view instead.
                    bigView.setVisibility(View.VISIBLE);
                    smallView.setVisibility(View.GONE);
                    bigView.loadAd(activity);
                } else {
                    bigView.setVisibility(View.GONE);
                    smallView.setVisibility(View.VISIBLE);
                    smallView.loadAd(activity);
                }
            }
        }
    }
}
