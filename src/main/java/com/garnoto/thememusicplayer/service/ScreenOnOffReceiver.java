package com.garnoto.thememusicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import player.MediaPlayerHolder;

/**
 * Registered by MediaPlayerService for screen on and off. While audio plays it has the service post
 * its notification again ("action_dis"), so the lock screen and the shade show the current track.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check covers the time before any player exists; a paused player posts nothing.
        if (MediaPlayerHolder.player != null && MediaPlayerHolder.player.isPlaying()) {
            Intent startIntent = new Intent(context, MediaPlayerService.class);
            startIntent.setAction("action_dis");
            // startService passes the action to the service's onStartCommand.
            context.startService(startIntent);
        }
    }
}
