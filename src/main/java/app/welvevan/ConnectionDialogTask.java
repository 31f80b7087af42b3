package app.welvevan;

import core.FlowListener;

/**
 * The task behind the no-internet dialog's Retry and Exit buttons: it holds the flow's manager.
 */
public final class ConnectionDialogTask implements FlowListener {
    /**
     * Shared, not copied: the buttons act on the same manager that runs the flow.
     */
    public final WelveVanManager manager;

    public ConnectionDialogTask(WelveVanManager manager) {
        this.manager = manager;
    }
}
