/*
 * Runnable that sets MainActivity's shared play/pause button enabled again.
 */
package com.garnoto.thememusicplayer;

public final class EnableViewRunnable implements Runnable {
    @Override
    public void run() {
        MainActivity.playPauseButton.setEnabled(true);
    }
}
