package com.garnoto.thememusicplayer;

import android.view.View;

/**
 * Opens the track list and loads the songs of the album or artist at the given position in the
 * background: TaskClickListener under another name.
 */
public final class ListTaskClickListener implements View.OnClickListener {

    public final int position;
    public final MainActivity.SongListHolder owner;

    public ListTaskClickListener(MainActivity.SongListHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Without a "yes" flag the click has no effect.
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {
            owner.outer.songListLayout.setVisibility(View.GONE);
            owner.outer.trackListLayout.setVisibility(View.VISIBLE);
            owner.outer.new LoadSongsTask(position).execute();
        } else if (owner.outer.status.equals("no")) {

        }
    }
}
