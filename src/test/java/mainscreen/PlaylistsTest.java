/*
 * Robolectric tests of the main screen's playlists, driven only through the Screen helpers that
 * open menu rows with the wheel and click the centre button. JUnit runs the superclass @Before
 * method before this class's @Before method, so app is already set when playlists() seeds data.
 * The seed is two saved playlist names, with stored songs for "Road" only. Each test then checks
 * the visible rows of playlistAdapter or trackAdapter through MusicTest.rows, the shared title
 * text, or MainActivity.playlistSongs after loadPlaylist.
 */
package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaylistsTest extends Screen {
    @Before
    public void playlists() {
        // Registers MusicTest.Media under the "media" authority, which MediaStore queries resolve
        // to, so the activity's song queries read that provider.
        Robolectric.setupContentProvider(MusicTest.Media.class, "media");
        // Lets the shadow player prepare this path: 5000 ms long with no preparation delay, so
        // playing "alpha" succeeds at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/a.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // There is no "playlist_Quiet" key, so "Quiet" has no stored songs. commit() writes
        // synchronously, so the activity sees the data when it starts.
        app.getSharedPreferences("playlists_sp", Context.MODE_PRIVATE).edit().putString("playlist_names", "[\"Road\",\"Quiet\"]")
                .putString("playlist_Road", "[{\"Title\":\"alpha\",\"Song_Path\":\"/music/a.mp3\"}]").commit();
    }

    /**
     * Depth-first search that returns the first EditText in a view tree, or null if there is none.
     * For a leaf that is not an EditText the loop condition fails at once, so it recurses no
     * further.
     */
    static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void createNewAddsAPlaylistThatIsKept() {
        MainActivity a = start();
        open(a, 2);
        // The list's first row is "Create new", so pressing the centre button without turning
        // opens the name dialog.
        press(a, R.id.okid);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText("Morning");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's posted work run before the rows are read.
        idle(100);
        assertEquals(List.of("Create new", "Road", "Quiet", "Morning"), MusicTest.rows(a.playlistAdapter));
        // A fresh activity reads the same preferences, so seeing "Morning" again shows the name
        // was stored and not just added to the adapter.
        MainActivity b = start();
        open(b, 2);
        assertEquals(List.of("Create new", "Road", "Quiet", "Morning"), MusicTest.rows(b.playlistAdapter));
    }

    @Test
    public void aLongPressedTrackGoesToThePickedPlaylist() {
        MainActivity a = start();
        open(a, 3);
        // Long-pressing the second track row offers the playlists. Turning two steps from the
        // first row lands on "Quiet" (Create new, Road, Quiet).
        a.trackAdapter.getHolder(1).view.performLongClick();
        idle(100);
        assertEquals("Select Playlist", title());
        turn(a, 2);
        press(a, R.id.okid);
        assertEquals("Playlist", title());
        a.loadPlaylist("Quiet");
        assertEquals("Bravo", MainActivity.playlistSongs.get(0).getTitle());
    }

    @Test
    public void anOpenedPlaylistListsAndPlaysItsSongsOrShowsEmpty() {
        MainActivity a = start();
        open(a, 2);
        turn(a, 1);
        press(a, R.id.okid);
        // One turn from "Create new" selects "Road", whose single stored song is "alpha".
        assertEquals(List.of("alpha"), MusicTest.rows(a.trackAdapter));
        // A second centre press plays the selected track, and the title then shows its name.
        press(a, R.id.okid);
        assertEquals("alpha", title());
        open(a, 2);
        turn(a, 2);
        press(a, R.id.okid);
        assertEquals(View.VISIBLE, MainActivity.playlistEmptyView.getVisibility());
        assertEquals(List.of(), MusicTest.rows(a.trackAdapter));
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsThePlaylist() {
        MainActivity a = start();
        open(a, 2);
        // Row 1 is "Road". A long press asks for confirmation, and the assertions show that one
        // turn then the centre button leaves the list unchanged.
        a.playlistAdapter.getHolder(1).view.performLongClick();
        assertEquals("Delete confirmation", title());
        turn(a, 1);
        press(a, R.id.okid);
        assertEquals(List.of("Create new", "Road", "Quiet"), MusicTest.rows(a.playlistAdapter));
        // Pressing the centre button straight after the second long press, with no turn, confirms
        // the delete.
        a.playlistAdapter.getHolder(1).view.performLongClick();
        idle(100);
        press(a, R.id.okid);
        assertEquals(List.of("Create new", "Quiet"), MusicTest.rows(a.playlistAdapter));
        a.loadPlaylist("Road");
        // A null playlistSongs shows that the songs stored for "Road" were removed along with its
        // name.
        assertNull(MainActivity.playlistSongs);
    }

    @Test
    public void aReusedCreateNewRowKeepsNoOldLongPress() {
        // Overwrites the seeded names so that a third row, "Later", exists at index 3.
        app.getSharedPreferences("playlists_sp", Context.MODE_PRIVATE).edit().putString("playlist_names", "[\"Road\",\"Quiet\",\"Later\"]").commit();
        MainActivity a = start();
        open(a, 2);
        turn(a, 3);
        // Deletes "Later" through the default confirm choice, then long-presses the "Create new"
        // row.
        a.playlistAdapter.getHolder(3).view.performLongClick();
        idle(100);
        press(a, R.id.okid);
        a.playlistAdapter.getHolder(0).view.performLongClick();
        idle(100);
        // The title staying "Playlist" and the rows staying unchanged show that the long press on
        // "Create new" opened no delete dialog.
        assertEquals("Playlist", title());
        assertEquals(List.of("Create new", "Road", "Quiet"), MusicTest.rows(a.playlistAdapter));
    }
}
