/*
 * Album or artist row click. With status "yes" it hides the song list, shows the track list and
 * starts a new LoadSongsTask for this row's position; any other status does nothing.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class TaskClickListener implements View.OnClickListener {

    public final int position;
    public final MainActivity.SongListHolder owner;

    public TaskClickListener(MainActivity.SongListHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")){
            owner.outer.songListLayout.setVisibility(View.GONE);
            owner.outer.trackListLayout.setVisibility(View.VISIBLE);
            owner.outer.new LoadSongsTask(position).execute();
        }else if (owner.outer.status.equals("no")) {

        }
    }
}
