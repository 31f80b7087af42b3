/*
 * Every second, copies the shared videoView's position to MainActivity's video progress bar and
 * mm:ss label, then reposts itself on the given handler.
 */
package com.garnoto.thememusicplayer;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import player.MediaPlayerHolder;

public final class VideoProgressRunnable implements Runnable {
    private final Handler handler;

    public VideoProgressRunnable(Handler handler) {
        this.handler = handler;
    }


    @Override
    public void run() {
        if (MediaPlayerHolder.videoView != null) {
            int mCurrentPosition = MediaPlayerHolder.videoView.getCurrentPosition();
            MainActivity.videoProgressBar.setProgress(MediaPlayerHolder.videoView.getCurrentPosition());
            // Example: 61000 ms gives 1 minute and 61 - 60 = 1 second, shown as 01:01.
            MainActivity.videoTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition), TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition))));

        }
        // Reposts even while videoView is null, so polling continues until its callbacks are
        // removed from the handler.
        handler.postDelayed(this, 1000);
    }
}
