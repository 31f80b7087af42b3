/*
 * Runnable that sets MainActivity's shared menu button enabled again.
 */
package com.garnoto.thememusicplayer;

public final class EnableButtonRunnable implements Runnable {

    @Override
    public void run() {
        MainActivity.menuButton.setEnabled(true);
    }
}
