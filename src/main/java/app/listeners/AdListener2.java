package app.listeners;

/**
 * What an app-open ad is shown for; the flow passes its FlowAdListener.
 */
public interface AdListener2 {
}
