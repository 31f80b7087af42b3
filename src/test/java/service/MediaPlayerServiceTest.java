/*
 * Robolectric tests of the music service with three stored songs and a shared static player
 * already playing the first one. setUp swaps MainActivity's static views for plain views the test
 * can read, and counts clicks on the update button. Commands reach the service four ways.
 * Notification actions send their PendingIntent, and the test then delivers the recorded start
 * intent. Media keys arrive as broadcasts. Audio focus changes come through the recorded listener.
 * Controller commands go through a shadow to the session callback. The assertions read
 * notification 101, the saved position and song preferences, the title text and the update count.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Model.SongInfo;
import com.garnoto.thememusicplayer.service.MediaPlayerService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import player.MediaPlayerHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = MediaPlayerServiceTest.ShadowTransportControls.class)
public class MediaPlayerServiceTest {
    /**
     * Static because Robolectric creates the shadow itself, so the shadow can only find the
     * current service's session here. setUp replaces it before each test.
     */
    static MediaPlayerService service;
    Application app;
    /**
     * Counts clicks the service makes on MainActivity.songUpdateButton. The tests expect one after
     * moving on to another song.
     */
    int updates;

    /** Robolectric's session service drops a controller's commands; the system hands them to the session's callback. */
    @Implements(MediaController.TransportControls.class)
    public static class ShadowTransportControls {
        static MediaSession.Callback callback() {
            // Two nested reflective reads of private "mCallback" fields. The session's field holds
            // an object whose own "mCallback" holds the MediaSession.Callback.
            return ReflectionHelpers.getField(ReflectionHelpers.getField(service.mediaSession, "mCallback"), "mCallback");
        }
        /**
         * Each control calls the matching callback method synchronously, on the caller's thread.
         */
        @Implementation protected void play() { callback().onPlay(); }
        @Implementation protected void pause() { callback().onPause(); }
        @Implementation protected void skipToNext() { callback().onSkipToNext(); }
        @Implementation protected void skipToPrevious() { callback().onSkipToPrevious(); }
        @Implementation protected void stop() { callback().onStop(); }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ArrayList<SongInfo> songs = new ArrayList<>();
        // Each song is 60000 ms both in its stored duration and in the shadow's media info, with
        // no prepare delay. So songs prepare at once and finish after 60 s of looper time.
        for (int i = 0; i < 3; i++) {
            SongInfo song = new SongInfo();
            song.setTitle("Song " + i);
            song.setArtist("Artist " + i);
            song.setDuration("60000");
            song.setSongPath("/music/s" + i + ".mp3");
            songs.add(song);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/s" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // Stores the list as Gson JSON under the preference key the service loads its songs from.
        app.getSharedPreferences("shared_pre_music_service", Context.MODE_PRIVATE).edit().putString("sp_music_service", new Gson().toJson(songs)).commit();
        // Plain views stand in for the static UI fields the service writes to, so assertions can
        // read the title text directly.
        MainActivity.titleView = new TextView(app);
        MainActivity.titleIcon = new ImageView(app);
        MainActivity.seekBar = new SeekBar(app);
        MainActivity.songUpdateButton = new View(app);
        MainActivity.songUpdateButton.setOnClickListener(v -> updates++);
        // The player is already playing "s0" before the service starts, so the first notification
        // offers Pause rather than Play.
        MediaPlayerHolder.player = new MediaPlayer();
        MediaPlayerHolder.player.setDataSource("/music/s0.mp3");
        MediaPlayerHolder.player.prepare();
        MediaPlayerHolder.player.start();
        service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Start id 1 is the first start; the assertions show that it posts the notification.
        service.onStartCommand(new Intent(app, MediaPlayerService.class), 0, 1);
    }

    Notification note() {
        // Returns null once notification 101 has been cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    String actions() {
        StringBuilder titles = new StringBuilder();
        for (Notification.Action action : note().actions) titles.append(action.title).append(' ');
        // Titles are space-joined in posting order, for example "Previous Pause Next Close".
        return titles.toString().trim();
    }

    /** Taps a notification action: its PendingIntent starts the service with the action. */
    void tap(String title) throws Exception {
        // Sending the PendingIntent only records a service start on the shadow application. So the
        // next line takes that intent and hands it to onStartCommand, and the idle then runs any
        // posted work.
        for (Notification.Action action : note().actions) if (action.title.equals(title)) action.actionIntent.send();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean playing(String path) {
        // Playback must be active and the loaded source must match the path, so a paused player on
        // the right file does not count.
        return MediaPlayerHolder.player.isPlaying() && shadowOf(MediaPlayerHolder.player).getDataSource().equals(DataSource.toDataSource(path));
    }

    @Test
    public void notificationShowsTrackAndItsActionsWorkThroughTheSession() throws Exception {
        assertEquals("Song 0", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Artist 0", note().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Previous Pause Next Close", actions());
        assertEquals(Notification.MediaStyle.class.getName(), note().extras.getString(Notification.EXTRA_TEMPLATE));
        tap("Pause");
        assertFalse(MediaPlayerHolder.player.isPlaying());
        assertEquals("Previous Play Next Close", actions());
        // While paused, the title view shows "Pause" instead of the song name.
        assertEquals("Pause", MainActivity.titleView.getText().toString());
        tap("Play");
        assertTrue(playing("/music/s0.mp3"));
        tap("Next");
        assertTrue(playing("/music/s1.mp3"));
        assertEquals("Song 1", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Moving to the next song saves its index, here 1, as the playback position.
        assertEquals(1, app.getSharedPreferences("music_service_pos_SP", Context.MODE_PRIVATE).getInt("music_pos", -1));
        assertEquals(1, updates);
        tap("Previous");
        assertTrue(playing("/music/s0.mp3"));
        tap("Close");
        assertFalse(MediaPlayerHolder.player.isPlaying());
        // Close pauses playback, calls stopSelf and removes the notification.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(note());
    }

    @Test
    public void mediaKeyDownTogglesPlaybackAndKeyUpDoesNot() {
        // A key-down toggles playback whatever the key code: PLAY pauses here, and PAUSE resumes
        // below. Key-up events are ignored.
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertFalse(MediaPlayerHolder.player.isPlaying());
        assertEquals("Pause", MainActivity.titleView.getText().toString());
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(MediaPlayerHolder.player.isPlaying());
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(MediaPlayerHolder.player.isPlaying());
        assertEquals("Song 0", MainActivity.titleView.getText().toString());
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(MediaPlayerHolder.player.isPlaying());
    }

    void press(int action, int key) {
        // The broadcast is only delivered to receivers when the main looper idles.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void audioFocusLossPausesAndTheStoppedServiceGivesFocusBack() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener the service gave with its last focus request, as the system would on
        // a permanent focus loss.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(MediaPlayerHolder.player.isPlaying());
        assertEquals("Previous Play Next Close", actions());
        service.onDestroy();
        // Destroying the service abandons focus with the same listener it requested focus with.
        assertEquals(service.audioFocusListener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    // The saved position is past a list saved shorter since: the service starts on the first song.
    @Test
    public void aSavedPositionPastAShorterListStartsOnTheFirstSong() {
        // Index 5 is past the three stored songs. Restarting with start id 2 falls back to song 0.
        app.getSharedPreferences("music_service_pos_SP", Context.MODE_PRIVATE).edit().putInt("music_pos", 5).commit();
        service.onStartCommand(new Intent(app, MediaPlayerService.class), 0, 2);
        assertEquals("Song 0", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void dismissedNotificationOrScreenChangeRepostsItOnlyWhilePlaying() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The delete intent is kept so it can be sent again after the player is paused.
        PendingIntent deleted = note().deleteIntent;
        // cancelAll removes the notification, as a swipe-away would; sending the delete intent
        // completes that dismissal.
        manager.cancelAll();
        deleted.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the recorded start. The service is restarted with "action_dis", and handling
        // that start posts the notification again.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals("action_dis", restart.getAction());
        service.onStartCommand(restart, 0, 2);
        assertEquals("Song 0", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While playing, screen-off also restarts the service with "action_dis".
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("action_dis", shadowOf(app).getNextStartedService().getAction());

        MediaPlayerHolder.player.pause();
        manager.cancelAll();
        deleted.send();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // Once paused, neither the dismissal nor screen-on starts the service. The earlier starts
        // were already consumed, so null means no new start was recorded.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void lastTrackEndsIntoTheFirstAndPreviousFromTheFirstGoesToTheLast() throws Exception {
        // Sets the static index to the last song before playing it, so completion wraps around
        // from index 2.
        MediaPlayerService.playlistIndex = 2;
        service.playSong(2);
        // 61 s passes the 60 s song length, so the player completes and the service moves on to
        // index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(playing("/music/s0.mp3"));
        assertEquals(0, app.getSharedPreferences("music_service_pos_SP", Context.MODE_PRIVATE).getInt("music_pos", -1));
        // The last-played preference stores the song title, here "Song 0", under the key
        // "music_pos".
        assertEquals("Song 0", app.getSharedPreferences("last_play_song_SP", Context.MODE_PRIVATE).getString("music_pos", null));
        assertEquals(1, updates);
        // Previous from index 0 wraps around to the last song, s2.
        tap("Previous");
        assertTrue(playing("/music/s2.mp3"));
    }

    @Test
    public void unplayableFileStopsPlaybackAndNextPlaysTheTrackAfterIt() throws Exception {
        // setDataSource on s1 now throws, so the first Next leaves the player stopped. The second
        // Next still goes on from index 1 to s2.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/s1.mp3"), new IOException("unsupported"));
        tap("Next");
        assertFalse(MediaPlayerHolder.player.isPlaying());
        tap("Next");
        assertTrue(playing("/music/s2.mp3"));
        assertEquals("Song 2", note().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
