/*
 * When the media notification is cleared while the player is playing, restarts MediaPlayerService
 * in the foreground with "action_dis" so it posts the notification again. Cleared while paused or
 * with no player, nothing happens.
 */
package com.garnoto.thememusicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import player.MediaPlayerHolder;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (MediaPlayerHolder.player != null) {
            if (MediaPlayerHolder.player.isPlaying()) {
                Intent startIntent = new Intent(context, MediaPlayerService.class);
                startIntent.setAction("action_dis");
                context.startForegroundService(startIntent);
            }
        }
    }
}
