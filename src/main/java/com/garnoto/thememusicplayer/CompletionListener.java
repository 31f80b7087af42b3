/*
 * When a MediaPlayer finishes a track, moves playback on by simulating a tap on MainActivity's
 * shared next button.
 */
package com.garnoto.thememusicplayer;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        MainActivity.nextButton.performClick();
    }
}
