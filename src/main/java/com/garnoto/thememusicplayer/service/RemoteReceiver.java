package com.garnoto.thememusicplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The media-button receiver of the service's session (and of the manifest's MEDIA_BUTTON filter):
 * a media key sent to it toggles playback as the session's MediaButtonCallback does.
 */
public class RemoteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new callback is built for each broadcast, so this receiver keeps no state between key
        // events.
        new MediaButtonCallback().onMediaButtonEvent(intent);
    }
}
