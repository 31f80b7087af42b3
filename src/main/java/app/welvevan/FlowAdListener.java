/*
 * Ad listener carrying the WelveVanManager whose launch flow it belongs to.
 */
package app.welvevan;

import app.listeners.AdListener2;

public final class FlowAdListener implements AdListener2 {

    public final WelveVanManager manager;

    public FlowAdListener(WelveVanManager manager) {
        this.manager = manager;
    }
}
