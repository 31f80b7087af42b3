/*
 * Once media is prepared, sets MainActivity's video progress bar maximum to the duration in
 * milliseconds and keeps the screen on during playback.
 */
package com.garnoto.thememusicplayer;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MainActivity.videoProgressBar.setMax(mediaPlayer.getDuration());
        mediaPlayer.setScreenOnWhilePlaying(true);


    }
}
