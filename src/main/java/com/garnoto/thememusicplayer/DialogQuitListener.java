/*
 * Click listener that dismisses the dialog it was built with whenever its view is tapped.
 */
package com.garnoto.thememusicplayer;

import android.app.Dialog;
import android.view.View;

public final class DialogQuitListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogQuitListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
