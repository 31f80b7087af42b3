package decoder;

/**
 * The table that the hidden-string lookup TableStringDecoder is given; the stand-in reads nothing
 * from it.
 */
public final class StringTable {
    /**
     * Passed as the table argument of TableStringDecoder.decode; it carries no data.
     */
    public static final Object DATA = new Object();

    private StringTable() {
    }
}
