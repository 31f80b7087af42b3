package app.welvevan;

import core.AdCallback;

/**
 * Passed to the app-open ad so its callbacks can reach the flow manager.
 */
public final class FlowAdListener implements AdCallback {

    public final WelveVanManager manager;

    public FlowAdListener(WelveVanManager manager) {
        this.manager = manager;
    }
}
