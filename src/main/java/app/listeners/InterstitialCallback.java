package app.listeners;

/**
 * What runs once an interstitial has been shown and closed, or skipped.
 */
public interface InterstitialCallback {
    /**
     * Implementations hold the navigation that waits for the ad, so they start screens here.
     */
    void proceed();
}
