/*
 * Dialog cancel listener whose callback does nothing, so cancelling runs no action.
 */
package com.garnoto.thememusicplayer;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
