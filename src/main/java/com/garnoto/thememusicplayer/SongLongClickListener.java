/*
 * Long click on a playlist row. With status "yes" it stores the row's playlist name in
 * playlistToDelete, swaps the playlist view for the delete confirmation, resets the shared
 * selection indices and retitles the header before showDeleteConfirmation runs.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class SongLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final MainActivity.SongListAdapterHolder owner;

    public SongLongClickListener(MainActivity.SongListAdapterHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.outer.status = owner.outer.readStatus();

        if (owner.outer.status.equals("yes")) {
            owner.outer.playlistToDelete = owner.outer.playlistNames.get(position);
            owner.outer.playlistView.setVisibility(View.GONE);
            owner.outer.deleteConfirmLayout.setVisibility(View.VISIBLE);
            MainActivity.selectedPosition = 0;
            MainActivity.selectedSub = 0;
            MainActivity.selectedDetail = 0;
            MainActivity.titleView.setText("Delete confirmation");
            owner.outer.showDeleteConfirmation();
        } else if (owner.outer.status.equals("no")) {

        }

        // Always returns true, so the long press counts as consumed even when status is not "yes".
        return true;
    }
}
