/*
 * Player-list row click. With status "yes" it swaps the list for the player view and asks the
 * player adapter to play this position. It then stops, resets and releases the shared
 * MediaPlayerHolder.player and stores a new MediaPlayer in its place.
 */
package com.garnoto.thememusicplayer;

import android.media.MediaPlayer;
import android.view.View;

import player.MediaPlayerHolder;

public final class StopClickListener implements View.OnClickListener {


    public final int position;
    public final MainActivity.PlayerListHolder owner;

    public StopClickListener(MainActivity.PlayerListHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.outer.status = owner.outer.readStatus();
        if (owner.outer.status.equals("yes")) {

            owner.outer.playerListLayout.setVisibility(View.GONE);
            owner.outer.playerLayout.setVisibility(View.VISIBLE);
            owner.outer.playerAdapter.playVideo(position);

            if (MediaPlayerHolder.player != null) {

                // stop is called only while the player is playing.
                if (MediaPlayerHolder.player.isPlaying()) {
                    MediaPlayerHolder.player.stop();
                }

                // A released MediaPlayer cannot be used again, so a fresh instance replaces it in
                // the shared static field.
                MediaPlayerHolder.player.reset();
                MediaPlayerHolder.player.release();
                MediaPlayerHolder.player = new MediaPlayer();
            }
        } else if (owner.outer.status.equals("no")) {

        }
    }
}
