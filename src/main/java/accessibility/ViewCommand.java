package accessibility;

import android.view.View;

/**
 * An accessibility action run on a view; returns whether it was performed.
 */
public interface ViewCommand {

    /**
     * False means the view did not take the action, so the caller can react.
     */
    boolean perform(View view);
}
