package app.tasks;

import android.app.Dialog;

import app.welvevan.WelveVanManager;
import com.garnoto.thememusicplayer.extra_classess.MyApp;

/**
 * Posted a second after the ad-loading dialog opens: closes it.
 */
public final class AdRetryRunnable implements Runnable {
    @Override
    public void run() {
        // The manager must exist and its application must be a MyApp, or this throws; the dialog
        // itself may be null or already closed.
        Dialog dialog = ((MyApp) WelveVanManager.instance.application).adLoadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
