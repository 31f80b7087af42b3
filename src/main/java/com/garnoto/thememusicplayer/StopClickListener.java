package com.garnoto.thememusicplayer;

import android.media.MediaPlayer;
import android.view.View;

import util.MediaPlayerHolder;

/**
 * Switches to the player screen and stops and releases any current MediaPlayer.
 */
public final class StopClickListener implements View.OnClickListener {


    public final int position;
    public final MainActivity.PlayerListHolder owner;

    public StopClickListener(MainActivity.PlayerListHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.accessFlag = owner.outer.readAccessFlag();
        if (owner.outer.accessFlag.equals("yes")) {

            owner.outer.playerListLayout.setVisibility(View.GONE);
            owner.outer.playerLayout.setVisibility(View.VISIBLE);
            owner.outer.playerAdapter.h(position);

            if (MediaPlayerHolder.mediaPlayer != null) {

                if (MediaPlayerHolder.mediaPlayer.isPlaying()) {
                    MediaPlayerHolder.mediaPlayer.stop();
                }

                // reset and release run even when nothing is playing, and a fresh player is stored
                // because a released MediaPlayer cannot be reused.
                MediaPlayerHolder.mediaPlayer.reset();
                MediaPlayerHolder.mediaPlayer.release();
                MediaPlayerHolder.mediaPlayer = new MediaPlayer();
            }
        } else if (owner.outer.accessFlag.equals("no")) {

        }
    }
}
