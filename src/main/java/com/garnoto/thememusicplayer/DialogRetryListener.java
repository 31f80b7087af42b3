/*
 * Click listener for a retry button that only dismisses the dialog passed to its constructor,
 * without starting any reload.
 */
package com.garnoto.thememusicplayer;

import android.app.Dialog;
import android.view.View;

public final class DialogRetryListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogRetryListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
