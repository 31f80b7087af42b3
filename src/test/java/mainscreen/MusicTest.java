/*
 * Serves a fake MediaStore from a content provider and gives media info only to the playable
 * songs. It then drives MainActivity through the album, artist, song and video lists and through
 * playback with the wheel buttons. The static MediaPlayerHolder player and videoView are shared
 * across screens and tests, so each test starts from a reset player.
 */
package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import player.MediaPlayerHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicTest extends Screen {
    // title, artist, album, path; "Bravo"'s file can't be played
    static final String[][] SONGS = {{"Bravo", "Cat", "Zeta", "/music/b.mp3"}, {"alpha", "Dog", "Beta", "/music/a.mp3"},
            {"Charlie", "ant", "zeta", "/music/c.mp3"}};

    /** The device's MediaStore: three songs and two videos. */
    public static class Media extends ContentProvider {
        /**
         * Builds one row per song for the requested columns; a URI containing "video" lists the
         * two videos instead. The duration is always "3000", and any other column gets the title
         * plus ".mp3", the file name shown in toasts.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            boolean video = uri.toString().contains("video");
            for (String[] song : video ? new String[][]{{"Zoo", "", "", "/movies/zoo.mp4"}, {"clip", "", "", "/movies/clip.mp4"}} : SONGS) {
                List<Object> row = new ArrayList<>();
                for (String column : columns) {
                    if (column.equals(MediaStore.MediaColumns.TITLE)) row.add(song[0]);
                    else if (column.equals(MediaStore.Audio.AudioColumns.ARTIST)) row.add(song[1]);
                    else if (column.equals(MediaStore.Audio.AudioColumns.ALBUM)) row.add(song[2]);
                    else if (column.equals(MediaStore.MediaColumns.DATA)) row.add(song[3]);
                    else if (column.equals(MediaStore.MediaColumns.DURATION)) row.add("3000");
                    else row.add(song[0] + ".mp3");
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Before
    public void media() {
        // Registers the provider under the MediaStore authority so the app's queries reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Only a.mp3 and c.mp3 get 5000 ms media info, so "Bravo" cannot be played.
        for (String path : new String[]{"/music/a.mp3", "/music/c.mp3"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The player is static, so state from an earlier test is cleared.
        MediaPlayerHolder.player.reset();
    }

    /**
     * Names of every row the adapter reports.
     */
    static List<String> rows(MainActivity.Rows rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) names.add(rows.items.get(i).getMenuName());
        return names;
    }

    @Test
    public void albumsAndArtistsComeFromMediaStoreSortedAndOpenTheirSongs() {
        MainActivity a = start();
        open(a, 0);
        press(a, R.id.okid);
        assertEquals("Albums", title());
        // "Zeta" and "zeta" form one album, so albums are grouped and sorted ignoring case.
        assertEquals(List.of("Beta", "Zeta"), rows(a.albumsAdapter));
        turn(a, 1);
        press(a, R.id.okid);
        assertEquals("Zeta", title());
        assertEquals(List.of("Bravo", "Charlie"), rows(a.trackAdapter));
        open(a, 0);
        turn(a, 1);
        press(a, R.id.okid);
        // Artists sort ignoring case: "ant" comes before "Cat".
        assertEquals(List.of("ant", "Cat", "Dog"), rows(a.artistsAdapter));
        open(a, 3);
        assertEquals(View.VISIBLE, a.trackListLayout.getVisibility());
        // All songs sort ignoring case: alpha, Bravo, Charlie.
        assertEquals(List.of("alpha", "Bravo", "Charlie"), rows(a.trackAdapter));
    }

    @Test
    public void aRowPlaysItsTrackAndTheWheelButtonsControlPlayback() {
        MainActivity a = start();
        open(a, 3);
        press(a, R.id.okid);
        assertEquals("alpha", title());
        assertTrue(MediaPlayerHolder.player.isPlaying());
        idle(2500);
        assertEquals("00:01", MainActivity.audioTimeText.getText().toString());
        // A second press on the playing song leaves the wheel controlling volume, one step per
        // turn.
        press(a, R.id.okid);
        int volume = ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        turn(a, 1);
        assertEquals(volume + 1, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(app).clearStartedServices();
        // Pausing also starts the service with action "action_dis".
        press(a, R.id.stop_playid);
        assertFalse(MediaPlayerHolder.player.isPlaying());
        assertEquals("action_dis", shadowOf(app).getNextStartedService().getAction());
        press(a, R.id.stop_playid);
        assertTrue(MediaPlayerHolder.player.isPlaying());
        // Previous from the first song wraps to the last, Charlie.
        press(a, R.id.previeid);
        assertEquals("Charlie", title());
        // 5500 ms passes Charlie's 5000 ms length, so playback moves on and wraps to alpha.
        idle(5500);
        assertEquals("alpha", title());
        open(a, 0);
        press(a, R.id.okid);
        press(a, R.id.okid);
        // Next reaches Bravo, which has no media info, so a toast names its file.
        press(a, R.id.nextid);
        assertEquals("Can't play Bravo.mp3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastSongIsKeptAndPlaysOnFromItsPosition() {
        // A controller is kept so the activity can be paused, which keeps the last song and
        // position.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = first.get();
        open(a, 3);
        // The wheel selects "Bravo" (row 2 laid out); a plain click on "Charlie" plays "Charlie".
        turn(a, 2);
        turn(a, -1);
        a.trackAdapter.getHolder(2).view.performClick();
        // Plays 1200 ms so the stored position is at least that far.
        idle(1200);
        first.pause();
        // Resetting the player means the new activity must resume from what was kept.
        MediaPlayerHolder.player.reset();
        MainActivity b = start();
        // Play on the new activity resumes Charlie from the kept position.
        press(b, R.id.stop_playid);
        assertEquals("Charlie", title());
        assertTrue(MediaPlayerHolder.player.getCurrentPosition() >= 1200);
    }

    @Test
    public void theVideoListPlaysAVideoAndTheSongComesBackAfterIt() {
        MainActivity a = start();
        open(a, 3);
        press(a, R.id.okid);
        open(a, 1);
        // Videos sort ignoring case: clip before Zoo.
        assertEquals(List.of("clip", "Zoo"), rows(a.playerAdapter));
        press(a, R.id.okid);
        assertEquals(View.VISIBLE, a.playerLayout.getVisibility());
        assertEquals("/movies/clip.mp4", shadowOf(MediaPlayerHolder.videoView).getVideoPath());
        // The menu button stops the video; play then resumes the song.
        press(a, R.id.menuid);
        assertFalse(MediaPlayerHolder.videoView.isPlaying());
        press(a, R.id.stop_playid);
        assertTrue(MediaPlayerHolder.player.isPlaying());
    }
}
