/*
 * Runnable that, when run, sets the player adapter's selection to the shared
 * MainActivity.selectedPosition, reaching the activity through its PrimaryListHolder.
 */
package com.garnoto.thememusicplayer;

public final class PrimaryListScrollRunnable implements Runnable {
    public final MainActivity.PrimaryListHolder holder;
    public PrimaryListScrollRunnable(MainActivity.PrimaryListHolder holder){this.holder=holder;}

        @Override
        public void run() {
            // select the current position in the primary list
            holder.activity.playerAdapter.setSelection(MainActivity.selectedPosition);
        }
    }
