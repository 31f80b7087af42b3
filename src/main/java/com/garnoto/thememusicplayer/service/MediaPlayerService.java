/*
 * Runs playback as a started foreground service around the shared MediaPlayerHolder.player. Each
 * start command restores the Gson-saved playlist and index from shared preferences and posts the
 * media notification. It then passes the intent's action through a new framework MediaController
 * to SessionCallback; the notification's buttons send those same action strings back here.
 * playSong replaces the player, starts a track and, on completion, chains to the next index,
 * wrapping to 0. Playlist, index and title are static so other classes can read them, and the seek
 * position is saved each time the notification is posted.
 */
package com.garnoto.thememusicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.Gson;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Model.SongInfo;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SplashScreenActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import session.SessionCallback;

import player.MediaPlayerHolder;

public class MediaPlayerService extends Service {

    /**
     * Replaced on every start command by the list read from preferences. showNotification and
     * playSong index into it with playlistIndex.
     */
    public static ArrayList<SongInfo> playlist = new ArrayList<>();
    /**
     * Kept inside the playlist's range by the clamp in onStartCommand and by the wrap in the
     * completion listener.
     */
    public static int playlistIndex=0;
    /**
     * Set by showNotification from the current song. MediaButtonCallback shows it again when
     * playback resumes.
     */
    public static String currentTitle ="";
    public static String currentArtist;

    /**
     * The session whose media-button receiver is RemoteReceiver and whose callback is the shared
     * MediaButtonCallback. It is rebuilt on each start command.
     */
    public MediaSessionCompat sessionCompat;
    /**
     * Filled by showNotification, falling back to the demo drawable when no album art loads.
     */
    public Bitmap albumArt;
    public ScreenOnOffReceiver screenOnOffReceiver;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    public MediaPlayerService instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // showNotification reaches the content resolver, resources and notification manager
        // through this field, so it must be set before any start command runs.
        instance = this;
        screenOnOffReceiver = new ScreenOnOffReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered once per service instance. onDestroy unregisters it and ignores the
        // IllegalArgumentException thrown if it is not registered.
        registerReceiver(screenOnOffReceiver, screenStateFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped only if it exists and is playing; a paused player is left as it
        // is.
        if (MediaPlayerHolder.player != null && MediaPlayerHolder.player.isPlaying()) {
            MediaPlayerHolder.player.stop();
        }
        try {
            if (screenOnOffReceiver != null) {
                unregisterReceiver(screenOnOffReceiver);
            }
        } catch (IllegalArgumentException ignored) {
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
         sessionCompat.release();
    }

    /**
     * When true, playSong seeks to the position saved by saveSeekPosition right after starting the
     * track.
     */
    public boolean restoreSeek =false ;
    /**
     * The same listener instance is passed to both requestAudioFocus and abandonAudioFocus, which
     * is how the framework matches the abandon to the request.
     */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested again on every start command, including each notification button
        // press.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        SharedPreferences playlistPrefs = getSharedPreferences("shared_pre_music_service", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = playlistPrefs.getString("sp_music_service", null);
        Type type = new PlaylistTypeToken().getType();
        // Gson returns null when no JSON was stored, which the next check turns into an empty
        // list.
        playlist = gson.fromJson(json, type);
        if (playlist== null) {
            playlist = new ArrayList<>();
        }
        // With an empty playlist, the notification and the action dispatch are skipped, because
        // showNotification reads playlist.get(playlistIndex).
        if(playlist.size() != 0)
        {


            SharedPreferences sharedpreferences = getSharedPreferences("music_service_pos_SP", Context.MODE_PRIVATE);
            // A playlist saved shorter than before can leave the stored index out of range; the
            // first song is taken then.
            int index = sharedpreferences.getInt("music_pos", 0);
            playlistIndex = index < playlist.size() ? index : 0;
            // The notification is posted before the action runs, so its Play/Pause button shows
            // the player's state from before this action.
            showNotification();

            //Mediasession
            try {
                // A new framework session and controller are made on every start command, and the
                // previous session is released. If creation throws, mediaController keeps its
                // previous value, which may still be null, and dispatching an action below then fails.
                if (mediaSession != null) mediaSession.release();
                mediaSession = new MediaSession(getApplicationContext(), "simple player session");
                mediaController = new MediaController(getApplicationContext(), mediaSession.getSessionToken());
                mediaSession.setCallback(new SessionCallback(this));
            } catch (Exception e) {
            }

            // These strings match the ones createNotificationAction puts on the notification
            // buttons, plus "action_dis" from NotificationDismissedReceiver. Matching ignores
            // case, and an unknown action does nothing.
            if(intent!=null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equalsIgnoreCase("action_play")) {
                    mediaController.getTransportControls().play();
                } else if (action.equalsIgnoreCase("action_pause")) {
                    mediaController.getTransportControls().pause();
                } else if (action.equalsIgnoreCase("action_fast_foward")) {
                    mediaController.getTransportControls().fastForward();
                } else if (action.equalsIgnoreCase("action_rewind")) {
                    mediaController.getTransportControls().rewind();
                } else if (action.equalsIgnoreCase("action_previous")) {
                    mediaController.getTransportControls().skipToPrevious();
                } else if (action.equalsIgnoreCase("action_next")) {
                    mediaController.getTransportControls().skipToNext();
                } else if (action.equalsIgnoreCase("action_stop")) {
                    mediaController.getTransportControls().stop();
                }else if (action.equalsIgnoreCase("action_dis")){
                    // Sent when the user clears the notification while music plays; posting it
                    // again brings it back.
                    showNotification();
                }
            }
        }



        // This second session is a MediaSessionCompat that handles hardware media buttons, unlike
        // the framework session above that drives transport controls.
        try {
            //Mediasession
            ComponentName mediaButtonReceiver =
                    new ComponentName(getPackageName(), RemoteReceiver.class.getName());
            // The session from the previous start command is released before it is replaced, so
            // only one stays active.
            if (sessionCompat != null) sessionCompat.release();
            sessionCompat = new MediaSessionCompat(this, "simple player session", mediaButtonReceiver, null);
            sessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            // Paused at position 0 and speed 0, with update time now.
            sessionCompat.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
        } catch (Exception e) {
        }

        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, "");
        // Title and artist are left empty, and the launcher icon stands in for album art.
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        sessionCompat.setMetadata(metadataBuilder.build());
        // Every rebuilt session gets the same MediaButtonCallback instance.
        sessionCompat.setCallback(this.callback);
        sessionCompat.setActive(true);
        // The session was just set to paused, so this is always false and the else branch always
        // applies, publishing playing at speed 1.
        int state = sessionCompat.getController().getPlaybackState().getState();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            sessionCompat.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
        } else {
            sessionCompat.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build());
        }


        // The restart policy is left to the base Service's default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

/**
 * Made by onStartCommand from the framework session's token, and used only to dispatch the
 * notification actions.
 */
public MediaController mediaController;
    public MediaSession mediaSession;
    /**
     * Rebuilt by each showNotification; its token ties the notification's media style to a
     * session.
     */
    public MediaSessionCompat compatSession = null;
    public final MediaButtonCallback callback = new MediaButtonCallback();



    /**
     * Any focus gain restores full volume. A permanent or transient loss pauses the player and
     * posts the notification again so its button switches to Play. Any other focus change, such as
     * a loss where ducking is allowed, is ignored.
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    MediaPlayerHolder.player.setVolume(1.0f, 1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    MediaPlayerHolder.player.pause();
                    showNotification();
                    break;
            }
        }
    }

    /**
     * Needs a non-empty playlist, playlistIndex in range and a non-null MediaPlayerHolder.player.
     * Each call reloads the song details and art and replaces compatSession. It then posts the
     * notification in the foreground under id 101 and saves the current seek position.
     */
    public void showNotification() {
    Intent intent = new Intent(this, SplashScreenActivity.class);
        PendingIntent pendingIntent = null;

        // From API 31, a PendingIntent must state its mutability, so FLAG_MUTABLE is given there
        // and 0 on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE);
        }
        else
        {
            pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    0);
        }

    // This broadcast fires when the user clears the notification. The receiver then restarts the
    // service with "action_dis".
    Intent dismissIntent = new Intent(this, NotificationDismissedReceiver.class);
    PendingIntent deleteIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deleteIntent = PendingIntent.getBroadcast(
                    getApplicationContext(),
                    0,
                    dismissIntent,
                    PendingIntent.FLAG_MUTABLE);
        }
        else {
            deleteIntent =  PendingIntent.getBroadcast(
                    getApplicationContext(),
                    0,
                    dismissIntent,
                    0);
        }

    currentTitle = playlist.get(playlistIndex).getTitle();
    currentArtist = playlist.get(playlistIndex).getArtist();
        try {
                    Integer.parseInt(playlist.get(playlistIndex).getDuration());
        }catch (Exception e){}
        // When the song has no MediaStore match, getAlbumArtUri gives Uri.EMPTY. Loading that URI
        // throws, so the catch falls back to the demo drawable.
        try {
            Uri uri = getAlbumArtUri(new File(playlist.get(playlistIndex).getSongPath()));

            albumArt = MediaStore.Images.Media.getBitmap(instance.getContentResolver(), uri);
        }
        catch (Exception e){
            e.printStackTrace();
            albumArt = BitmapFactory.decodeResource(instance.getResources(), R.drawable.demo);
        }

        NotificationCompat.Style mediaStyle = null;
        // Each notification gets its own session, and the previous one is released first.
        if (compatSession != null) compatSession.release();
        compatSession = null;
        try {
            //Mediasession
            compatSession = new MediaSessionCompat(this, "simple player session", null, null);
            androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
            style.setMediaSession(compatSession.getSessionToken());
            mediaStyle = style;
        }catch (Exception e){}
        // Create a new Notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(instance.getApplicationContext(),"101");
        // Any exception here is swallowed, so the notification is still built without session
        // metadata.
        try {
            //Mediasession
            compatSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE,currentTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,currentArtist)
                    .build());


        }catch (Exception e){}

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notificationBuilder.setContentTitle(currentTitle);
        notificationBuilder.setContentText(currentArtist);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Scale the large icon down on older releases
        Bitmap largeIcon = albumArt;
        // Below API 27, a bitmap larger than the compat bounds is scaled to fit, keeping its
        // aspect ratio. With 256x256 bounds, a 1024x512 bitmap gets ratio min(0.25, 0.5) = 0.25
        // and becomes 256x128. Math.max(1, ...) keeps a zero side from dividing by zero.
        if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources res = notificationBuilder.mContext.getResources();
            int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > width || largeIcon.getHeight() > height) {
                double ratio = Math.min((double) width / Math.max(1, largeIcon.getWidth()),
                        (double) height / Math.max(1, largeIcon.getHeight()));
                width = (int) Math.ceil(largeIcon.getWidth() * ratio);
                height = (int) Math.ceil(largeIcon.getHeight() * ratio);
                largeIcon = Bitmap.createScaledBitmap(largeIcon, width, height, true);
            }
        }
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setStyle(mediaStyle);

        // ContentIntent  Click Notification item
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDeleteIntent(deleteIntent);
        notificationBuilder.setSilent(true);
        // Not ongoing, alert only once, no auto cancel
        notificationBuilder.setOngoing(false);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

// Add Notification Actions
        notificationBuilder.addAction(createNotificationAction(R.drawable.skip_play_n, "Previous", "action_previous"));
        // The button follows the player's state at the time of posting, so after any state change
        // this method must run again for it to flip.
        if (MediaPlayerHolder.player.isPlaying()) {
            notificationBuilder.addAction(createNotificationAction(R.drawable.skip_pause, "Pause", "action_pause"));
        } else {

            notificationBuilder.addAction(createNotificationAction(R.drawable.skip_play1, "Play", "action_play"));
        }

        notificationBuilder.addAction(createNotificationAction(R.drawable.skip_next, "Next", "action_next"));
        notificationBuilder.addAction(createNotificationAction(R.drawable.ic_baseline_close_24, "Close", "action_stop"));

        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Calling this again with the existing id "101" does not change the channel's importance.
        NotificationChannel channel = new NotificationChannel(
                "101", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(true); // set false to disable badges
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Adds the channel to the NotificationManager.
        mNotifyMgr.createNotificationChannel(channel);
        notificationBuilder.setChannelId("101");

        // Pass the Notification to the NotificationManager:
        startForeground(101, notificationBuilder.build());
        mNotifyMgr.notify(101, notificationBuilder.build());
        // Every notification post records the playing position, so the saved seek follows pauses,
        // focus loss and track changes.
        saveSeekPosition(MediaPlayerHolder.player.getCurrentPosition());
}

/**
 * commit writes synchronously. playSong reads this key back when restoreSeek is set, and the
 * completion listener resets it to 0.
 */
public void saveSeekPosition(int currentPosition) {
        SharedPreferences sharedpreferences = getSharedPreferences("last_play_song_seek_SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("last_song_seek", currentPosition);
        editor.commit();
}

/**
 * All actions share request code 1 and this service as target. They differ only in their action
 * string, which is enough to keep each PendingIntent separate. An icon of 0 gives an action
 * without an icon.
 */
public NotificationCompat.Action createNotificationAction(int icon, String title, String action) {
    // Intent delivered back to this service
    Intent playIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
        playIntent.setAction(action);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 1, playIntent, PendingIntent.FLAG_MUTABLE);
        }
        else {
            pendingIntent = PendingIntent.getService(getApplicationContext(), 1, playIntent, 0);
        }
        IconCompat iconCompat = null;
        if (icon != 0)
            iconCompat = IconCompat.createWithResource(null, "", icon);

        return new NotificationCompat.Action(iconCompat, title, pendingIntent);
    }

    /**
     * Looks up a music row whose DATA path equals the file's absolute path. The first match's
     * ALBUM_ID is appended to the albumart base URI; album id 42 gives that URI ending in /42. No
     * match or a null cursor gives Uri.EMPTY, and the cursor is closed on both paths.
     */
    public Uri getAlbumArtUri(File file) {
        String[] projection = new String[] {
                MediaStore.Audio.Media.ALBUM_ID };

        // Match on the file path
        String selection = MediaStore.Audio.Media.IS_MUSIC + "=1"
                + " AND " + MediaStore.Audio.Media.DATA
                + " = ?";

        Cursor cursor = this.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection, new String[] { file.getAbsolutePath() }, null);

        if (null != cursor && 0 < cursor.getCount()) {
            Uri sArtworkUri = Uri
                    .parse("content://media/external/audio/albumart");
            cursor.moveToFirst();

            Long albumId = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

            Uri albumArtUri = ContentUris.withAppendedId(
                    sArtworkUri, albumId);

            cursor.close();
            return albumArtUri;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return Uri.EMPTY;
        }
    }

    /**
     * Stores the title under "music_pos" in "last_play_song_SP". This is a different store from
     * the integer "music_pos" that savePlaylistPosition writes.
     */
    public void saveSongPosition(String name) {
    SharedPreferences mPrefs = getSharedPreferences("last_play_song_SP", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = mPrefs.edit();
    editor.putString("music_pos",name);
    editor.commit();
}

    /**
     * Any exception in these steps is printed, and whatever came after it is skipped.
     */
    public void playSong(int indexNumber) {
        try {
            if (MediaPlayerHolder.player != null) {

                // The old player is stopped, reset and released, then a new idle MediaPlayer
                // replaces it. Its listeners and state are dropped, and setDataSource is valid on
                // the new one.
                MediaPlayerHolder.player.stop();
                MediaPlayerHolder.player.reset();
                MediaPlayerHolder.player.release();
                MediaPlayerHolder.player = new MediaPlayer();
            }
            MediaPlayerHolder.player.setDataSource(playlist.get(indexNumber).getSongPath());
            // prepare is synchronous, so the calling thread waits until the file is ready.
            MediaPlayerHolder.player.prepare();
            MediaPlayerHolder.player.start();

            if(restoreSeek ){
            SharedPreferences seekPref = getSharedPreferences("last_play_song_seek_SP", Context.MODE_PRIVATE);
            int seekTo = seekPref.getInt("last_song_seek", 0);
            MediaPlayerHolder.player.seekTo(seekTo);
            MainActivity.seekRestoreFlag = 100;
            }
            // Posted after start, so the button shows Pause and the saved seek is the position
            // just after starting or restoring.
            showNotification();
            // If the duration is not an integer, parseInt throws after playback has already
            // started. The listener below is then never set.
            MainActivity.seekBar.setMax(Integer.parseInt(playlist.get(indexNumber).getDuration()));
            MediaPlayerHolder.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The seek is reset to 0 so the next track, or a later restore, starts from
                    // the beginning.
                    saveSeekPosition(0);

                    playlistIndex++;
                    // With 3 songs, finishing index 2 makes the index 3, which is past the last
                    // index 2, so it wraps to 0.
                    if (playlistIndex > (playlist.size() - 1)) {
                        playlistIndex = 0;
                    }

                    // playSong makes a new player and sets this listener on it again, so the chain
                    // carries on track after track.
                    playSong(playlistIndex);
                    // playSong's showNotification has already updated currentTitle, so the new
                    // song's title is saved.
                    saveSongPosition(currentTitle);
                    savePlaylistPosition(playlistIndex);
                    try {
                        // Clicking the hidden button asks MainActivity to refresh. The exception
                        // is swallowed when its views are not available.
                        MainActivity.songUpdateButton.performClick();
                    } catch (Exception e) {
                    }

                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStartCommand reads this index back on the next start and clamps it to the restored
     * playlist.
     */
    public void savePlaylistPosition(int playlistIndex) {
            SharedPreferences sharedpreferences = getSharedPreferences("music_service_pos_SP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("music_pos", playlistIndex);
            editor.commit();
    }


}
