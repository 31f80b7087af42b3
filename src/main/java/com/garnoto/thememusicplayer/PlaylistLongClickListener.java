/*
 * Long-click handler for a track row. With status "yes" it picks the track in the adapter, swaps
 * the track list for the playlist chooser, retitles the header with a playlist icon and starts
 * LoadPlaylistTask to fill the chooser.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class PlaylistLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final MainActivity.PlaylistHolder owner;

    public PlaylistLongClickListener(MainActivity.PlaylistHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {

            owner.outer.trackAdapter.pick(position);
            owner.outer.selectPlaylistLayout.setVisibility(View.VISIBLE);
            owner.outer.trackListLayout.setVisibility(View.GONE);
            MainActivity.titleView.setText("Select Playlist");
            MainActivity.titleIcon.setVisibility(View.VISIBLE);
            MainActivity.titleIcon.setImageResource(R.drawable.playlist);
            owner.outer.new LoadPlaylistTask().execute();
        } else if (owner.outer.status.equals("no")) {

        }
        // Returns true in every case, even when nothing was done, so Android treats the long press
        // as consumed and fires no plain click after it.
        return true;
    }
}
