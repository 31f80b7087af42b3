/*
 * Every second, copies the shared player's position to MainActivity's seek bar and an mm:ss label,
 * then reposts itself on the given handler.
 */
package com.garnoto.thememusicplayer;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import player.MediaPlayerHolder;

public final class ProgressUpdateRunnable implements Runnable {
    private final Handler handler;

    public ProgressUpdateRunnable(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (MediaPlayerHolder.player != null) {
            int mCurrentPosition = MediaPlayerHolder.player.getCurrentPosition();
            MainActivity.seekBar.setProgress(MediaPlayerHolder.player.getCurrentPosition());
            // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
            MainActivity.audioTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition), TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition))));
        }
        // Reposts even while the player is null, so polling continues until its callbacks are
        // removed from the handler.
        handler.postDelayed(this, 1000);
    }
}
