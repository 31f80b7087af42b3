/*
 * Runnable that sets MainActivity's shared previous button enabled again.
 */
package com.garnoto.thememusicplayer;

public final class EnableThirdButtonRunnable implements Runnable {
    @Override
    public void run() {
        MainActivity.previousButton.setEnabled(true);
    }
}
