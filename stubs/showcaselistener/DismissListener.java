package showcaselistener;

import android.view.View;

/** Stand-in for the showcase library's listener: told which target's hint was dismissed. */
public interface DismissListener {
    void onDismiss(View view);
}
