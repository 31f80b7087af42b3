/*
 * Runnable that sets MainActivity's shared next button enabled again.
 */
package com.garnoto.thememusicplayer;

public final class EnableSecondButtonRunnable implements Runnable {
    @Override
    public void run() {
        MainActivity.nextButton.setEnabled(true);
    }
}
