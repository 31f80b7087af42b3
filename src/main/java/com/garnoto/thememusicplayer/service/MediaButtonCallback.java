/*
 * Receives media-button intents for the session that MediaPlayerService builds, and acts on one
 * key press per intent. It toggles the shared MediaPlayerHolder.player. Its boolean result tells
 * the session whether the event was handled.
 */
package com.garnoto.thememusicplayer.service;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import player.MediaPlayerHolder;

/**
 * Only a fresh press of the play, pause or play/pause media key is handled, and it toggles playback
 * whichever of the three keys was pressed. It also updates the static MainActivity views, which
 * must already exist.
 */
public final class MediaButtonCallback extends MediaSessionCompat.Callback {
    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        final String intentAction = mediaButtonEvent.getAction();
        // Any other intent action returns false at once, so the session gets no claim that the
        // event was handled.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return false;
        }

        final KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        // An intent without a key event is passed to the base class's default handling.
        if (event == null) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        final int keycode = event.getKeyCode();
        final int action = event.getAction();

        // Key-up events and auto-repeats from a held key skip this block and return false. Any
        // other key pressed fresh returns true, even though nothing is done for it.
        if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    // The branch follows the player's own state, not the key code. Paused shows
                    // "Pause" with the play icon; playing restores the current title with the
                    // pause icon.
                    if(MediaPlayerHolder.player.isPlaying()){
                        MediaPlayerHolder.player.pause();
                        MainActivity.titleView.setText("Pause");
                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                        MainActivity.titleIcon.setImageResource(R.drawable.play_new);
                    }else{
                        MediaPlayerHolder.player.start();
                        MainActivity.titleView.setText(MediaPlayerService.currentTitle);
                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                        MainActivity.titleIcon.setImageResource(R.drawable.pause_new);
                    }
                }

                    break;
        }
        return true;

    }
    return false;
    }
}
