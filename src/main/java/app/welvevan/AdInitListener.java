/*
 * Receives the callback passed to MobileAds.initialize when ad SDK setup ends, and ignores the
 * completion status it is given.
 */
package app.welvevan;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
