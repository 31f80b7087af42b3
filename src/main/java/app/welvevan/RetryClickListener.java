/*
 * Handles a retry click by asking ConnectivityManager for the active network. If a network is
 * connected or connecting, it cancels the dialog, posts a SplashUiRunnable to the splash activity
 * when one exists, has the manager fetch its app config, and restarts the manager's delayed
 * connection check. Otherwise it shows a toast, unless ClickThrottle reports the click as
 * throttled.
 */
package app.welvevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garnoto.thememusicplayer.SplashScreenActivity;

import util.ClickThrottle;
import core.FlowListener;
import splash.SplashUiRunnable;

public final class RetryClickListener implements View.OnClickListener {
    public final WelveVanManager dialogHost;
    public final FlowListener retryTask;

    public RetryClickListener(WelveVanManager dialogHost, ConnectionDialogTask task) {
        this.dialogHost = dialogHost;
        this.retryTask = task;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = dialogHost.noInternetDialog;
        WelveVanManager manager = ((ConnectionDialogTask) retryTask).manager;

        Context context = manager.activity.getApplicationContext();
        // Any exception while querying the connectivity service leaves this false, so a failed
        // query is treated as offline.
        boolean hasInternet = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting already counts as available.
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                hasInternet = true;
            }
        } catch (Exception ignored) {}
        if (hasInternet) {
            dialog.cancel();

            Activity splashActivity = SplashScreenActivity.instance;
            if (splashActivity != null) {
                try {
                    splashActivity.runOnUiThread(
                            new SplashUiRunnable());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            manager.fetchAppConfig();
            Handler handler = manager.connectionHandler;
            try {
                // Clearing every pending callback and message on the handler first leaves only the
                // check posted below queued, so repeated retries do not stack checks.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(manager.connectionCheckTask, 6000);
        } else if (!ClickThrottle.isThrottled(2000L)) {
            Toast.makeText(
                    manager.activity.getApplicationContext(),
                    "Please connect to internet!",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
