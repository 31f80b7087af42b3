package core;

/**
 * A task of the launch flow (flow.FlowListener is the same); the no-internet dialog's buttons hold
 * one.
 */
public interface FlowListener {
}
