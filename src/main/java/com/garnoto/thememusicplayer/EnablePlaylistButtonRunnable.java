/*
 * Runnable that, when run, switches the static create-playlist button held by MainActivity back to
 * enabled.
 */
package com.garnoto.thememusicplayer;

    public final class EnablePlaylistButtonRunnable implements Runnable {
        @Override
        public void run() {
            // re-enable the create-playlist button
            MainActivity.createPlaylistButton.setEnabled(true);
        }
    }
