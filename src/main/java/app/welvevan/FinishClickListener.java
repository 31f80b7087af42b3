/*
 * Handles a click by finishing every activity in the manager activity's task affinity, then
 * cancelling the host's no-internet dialog.
 */
package app.welvevan;

import android.app.Dialog;
import android.view.View;

import core.FlowListener;

public final class FinishClickListener implements View.OnClickListener {
    public final WelveVanManager dialogHost;
    public final FlowListener task;

    public FinishClickListener(WelveVanManager dialogHost, ConnectionDialogTask task) {
        this.dialogHost = dialogHost;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = dialogHost.noInternetDialog;
        ((ConnectionDialogTask) task).manager.activity.finishAffinity();
        dialog.cancel();
    }
}
