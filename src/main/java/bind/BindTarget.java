package bind;

/**
 * A holder that a Labeled item fills.
 */
public interface BindTarget {
}
