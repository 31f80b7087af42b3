package b0;

/**
 * The table that the hidden-string lookup androidx.activity.n_2 is given; the stand-in reads nothing from it.
 */
public final class a_2 {
    public static final Object I0 = new Object();

    private a_2() {
    }
}
