/*
 * When run, makes the listener's manager open the next screen, which ends the launch flow.
 */
package app.welvevan;

public final class NextScreenRunnable implements Runnable {

    public final FlowAdListener callback;

    public NextScreenRunnable(FlowAdListener callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.manager.openNextScreen();
    }
}
