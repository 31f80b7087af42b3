/*
 * Runnable that, when run, dismisses the loaderDialog of the activity held by the given
 * SkinLoadTask.
 */
package com.garnoto.thememusicplayer;

public final class DelayedLoaderDismiss implements Runnable {
    public final SkinActivity.SkinLoadTask task;

    public DelayedLoaderDismiss(SkinActivity.SkinLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.loaderDialog.dismiss();
    }
}
