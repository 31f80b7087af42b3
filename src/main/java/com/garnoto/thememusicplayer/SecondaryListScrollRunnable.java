/*
 * Runnable that, when run, sets the albums adapter's selection to the shared
 * MainActivity.selectedPosition, reaching the activity through SecondaryListHolder.
 */
package com.garnoto.thememusicplayer;

public final class SecondaryListScrollRunnable implements Runnable {
    public final MainActivity.SecondaryListHolder holder;
    public SecondaryListScrollRunnable(MainActivity.SecondaryListHolder holder){this.holder=holder;}

        @Override
        public void run() {
            holder.activity.albumsAdapter.setSelection(MainActivity.selectedPosition);
        }
    }
