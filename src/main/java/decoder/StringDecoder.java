package decoder;

/**
 * Looks up the strings that the code hides behind numbers. It decodes nothing: every lookup
 * answers the empty string, so the code that needs a hidden string takes its other branch.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * The key is ignored; every call returns the same value.
     */
    public static String decode(long key) {
        return "";
    }
}
