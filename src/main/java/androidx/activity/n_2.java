package androidx.activity;

/**
 * Stand-in for the lookup of a hidden string (the ad-config server's address). It decodes nothing:
 * it answers the address set by the system property "adconfig.url", by default on loopback.
 */
public final class n_2 {
    private n_2() {
    }

    public static String n(long key, Object table) {
        return System.getProperty("adconfig.url", "http://127.0.0.1:8585/");
    }
}
