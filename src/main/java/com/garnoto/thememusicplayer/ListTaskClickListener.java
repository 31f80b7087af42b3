package com.garnoto.thememusicplayer;

import android.view.View;

/**
 * Opens the track list and loads the recent item at the given position in the background.
 */
public final class ListTaskClickListener implements View.OnClickListener {

    public final int position;
    public final MainActivity.RecentListHolder owner;

    public ListTaskClickListener(MainActivity.RecentListHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Without a "yes" flag the click has no effect.
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {
            owner.outer.recentListLayout.setVisibility(View.GONE);
            owner.outer.trackListLayout.setVisibility(View.VISIBLE);
            owner.outer.new LoadRecentTask(position).execute();
        } else if (owner.outer.status.equals("no")) {

        }
    }
}
