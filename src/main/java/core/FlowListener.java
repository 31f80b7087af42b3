package core;

/**
 * A task of the launch flow; the no-internet dialog's buttons hold one.
 */
public interface FlowListener {
}
