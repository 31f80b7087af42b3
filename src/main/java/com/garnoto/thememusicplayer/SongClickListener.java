/*
 * Playlist-row click. With status "yes" it hides the playlist view, shows the track list, stores
 * the tapped name in the static selectedPlaylist and loads that playlist. If playlistSongs is null
 * after loading, the empty view shows. Otherwise the selection resets and itemLimit is set to the
 * song count before showPlaylistSongs runs.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class SongClickListener implements View.OnClickListener {
    public final MainActivity.SongListAdapterHolder owner;
    public final int position;

    public SongClickListener(MainActivity.SongListAdapterHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.status = this.owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {
            this.owner.outer.playlistView.setVisibility(View.GONE);
            this.owner.outer.trackListLayout.setVisibility(View.VISIBLE);
            // The assignment inside the argument sets selectedPlaylist first, then the same name
            // is passed to loadPlaylist.
            owner.outer.loadPlaylist(MainActivity.selectedPlaylist = owner.outer.playlistNames.get(position));
            if (MainActivity.playlistSongs == null) {
                MainActivity.playlistEmptyView.setVisibility(View.VISIBLE);
            } else {
                MainActivity.selectedPosition = 0;
                MainActivity.selectedSub = 0;
                MainActivity.selectedDetail = 0;
                // Example: a playlist of three songs gives itemLimit 3.
                MainActivity.itemLimit = MainActivity.playlistSongs.size();
                owner.outer.showPlaylistSongs();
            }
        } else if (this.owner.outer.status.equals("no")) {

        }
    }
}
