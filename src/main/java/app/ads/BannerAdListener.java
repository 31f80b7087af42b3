/*
 * Switches two layouts in response to banner ad events. When the ad loads, the placeholder is
 * hidden and the ad container shown; when loading fails, both are hidden. The other callbacks only
 * defer to the base AdListener.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final RelativeLayout placeholderView;
    public final RelativeLayout adView;

    public BannerAdListener(RelativeLayout placeholderView, RelativeLayout adView) {
        this.placeholderView = placeholderView;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Hiding both views on failure means a failed banner takes up no space.
        placeholderView.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        placeholderView.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
