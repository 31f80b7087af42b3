package app.listeners;

/**
 * What an app-open ad is shown for (core.AdCallback is the same marker); the flow passes its
 * FlowAdListener.
 */
public interface AdListener2 {
}
