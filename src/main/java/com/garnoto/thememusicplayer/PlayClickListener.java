/*
 * Click handler for one track-list row. When the activity's status reads "yes", it waits 100 ms on
 * a Handler, then prepares playback, hides the track list, marks this row as the selection and
 * shows the current title with a pause icon. Any other status leaves the screen unchanged.
 */
package com.garnoto.thememusicplayer;

import android.os.Handler;
import android.view.View;

public final class PlayClickListener implements View.OnClickListener {
    public final int position;
    public final MainActivity.PlaylistHolder owner;

    public PlayClickListener(MainActivity.PlaylistHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // readStatus is called on every click, and its result also overwrites the shared status
        // field that other listeners read.
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    owner.outer.preparePlayback();
                    owner.outer.trackListLayout.setVisibility(View.GONE);
                    owner.outer.playbackStarted = true;
                    owner.outer.trackAdapter.clearSelection();
                    owner.outer.trackAdapter.setSelection(position);
                    // Resets the shared static navigation indices and sets itemLimit to 500.
                    MainActivity.selectedPosition = 0;
                    MainActivity.selectedSub = 0;
                    MainActivity.itemLimit = 500;
                    MainActivity.selectedDetail = 0;

                    // Runs after preparePlayback, so it shows currentTrackTitle as it stands once
                    // playback has been prepared.
                    MainActivity.titleView.setText(owner.outer.currentTrackTitle);
                    MainActivity.titleIcon.setVisibility(View.VISIBLE);

                    MainActivity.titleIcon.setImageResource(R.drawable.pause_new);
                }
            }, 100);

        } else if (owner.outer.status.equals("no")) {

        }
    }
}
