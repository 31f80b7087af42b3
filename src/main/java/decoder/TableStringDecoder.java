package decoder;

/**
 * Stand-in for the lookup of a hidden string (the ad-config server's address). It decodes nothing:
 * it answers the address set by the system property "adconfig.url", by default on loopback.
 */
public final class TableStringDecoder {
    private TableStringDecoder() {
    }

    public static String decode(long key, Object table) {
        // Both arguments are ignored, and the property is read on every call, so a test can
        // repoint it between calls.
        return System.getProperty("adconfig.url", "http://127.0.0.1:8585/");
    }
}
