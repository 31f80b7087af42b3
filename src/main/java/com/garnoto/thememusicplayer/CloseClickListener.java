/*
 * Click handler that hides the track list of the activity reached through the holder and shows the
 * shared static menu view again.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final MainActivity.PlaylistHolder owner;

    public CloseClickListener(MainActivity.PlaylistHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.trackListLayout.setVisibility(View.GONE);
        MainActivity.menuView.setVisibility(View.VISIBLE);
    }
}
