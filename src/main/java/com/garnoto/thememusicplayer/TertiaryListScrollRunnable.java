/*
 * Runnable that, when run, sets the artists adapter's selection to the shared
 * MainActivity.selectedPosition, reaching the activity through TertiaryListHolder.
 */
package com.garnoto.thememusicplayer;

public final class TertiaryListScrollRunnable implements Runnable {
    public final MainActivity.TertiaryListHolder holder;
    public TertiaryListScrollRunnable(MainActivity.TertiaryListHolder holder){this.holder=holder;}

        @Override
        public void run() {
            holder.activity.artistsAdapter.setSelection(MainActivity.selectedPosition);
        }
    }
