package com.garnoto.thememusicplayer;

import android.view.View;

/**
 * Long press on a playlist row that marks it for deletion and shows the confirmation screen.
 */
public final class SongLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final MainActivity.SongListAdapterHolder owner;

    public SongLongClickListener(MainActivity.SongListAdapterHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.outer.accessFlag = owner.outer.readAccessFlag();

        if (owner.outer.accessFlag.equals("yes")) {
            owner.outer.playlistToDelete = owner.outer.playlistAdapter.outer.playlistNames.get(position);
            owner.outer.playlistLayout.setVisibility(View.GONE);
            owner.outer.deleteConfirmLayout.setVisibility(View.VISIBLE);
            // The indexes are reset so the confirmation screen's navigation starts at its first
            // item.
            MainActivity.selectedIndex = 0;
            MainActivity.scrollIndex = 0;
            MainActivity.wheelIndex = 0;
            MainActivity.titleText.setText("Delete confirmation");
            owner.outer.showDeleteConfirmation();
        } else if (owner.outer.accessFlag.equals("no")) {

        }

        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}
