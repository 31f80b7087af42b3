/*
 * Drives MainActivity through the wheel and buttons from the shared Screen base: turn moves the
 * selection, press clicks a button and open picks a main-menu row. Titles, visibilities, adapter
 * rows, toasts, started intents and stored preferences then show what each screen did. Several
 * tests start a second activity to check that a choice was kept. Static fields such as
 * selectedPosition and menuView carry the state that is read.
 */
package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import player.MediaPlayerHolder;
import showcase.HintView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenTest extends Screen {
    /**
     * Name of a row in the settings adapter, which also holds the rows of screens opened from
     * Setting.
     */
    static String row(MainActivity a, int position) {
        return a.settingsAdapter.items.get(position).getMenuName();
    }

    @Test
    public void wheelMovesWithinTheRowsOfTheScreen() {
        MainActivity a = start();
        // Turning back from row 0 stays at 0 rather than wrapping.
        turn(a, -1);
        assertEquals(0, MainActivity.selectedPosition);
        // Turning 9 from row 0 stops at row 5, the last main-menu row.
        turn(a, 9);
        assertEquals(5, MainActivity.selectedPosition);
        assertTrue(a.mainMenuAdapter.items.get(5).highlight);
        // From row 5, two steps back land on row 3.
        turn(a, -2);
        assertEquals(3, MainActivity.selectedPosition);
    }

    @Test
    public void menuRowsOpenTheirScreensWithTheirTitles() {
        MainActivity a = start();
        open(a, 0);
        assertEquals("Music", title());
        assertEquals(View.VISIBLE, a.musicView.getVisibility());
        open(a, 1);
        assertEquals("Videos", title());
        open(a, 2);
        assertEquals("Playlist", title());
        assertEquals(View.VISIBLE, a.playlistView.getVisibility());
        open(a, 3);
        // With no songs in MediaStore, row 3 only shows a toast and stays highlighted.
        assertEquals("Songs not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.mainMenuAdapter.items.get(3).highlight);
        open(a, 4);
        assertEquals("Setting", title());
        assertEquals(View.VISIBLE, a.settingsView.getVisibility());
        assertEquals(View.GONE, MainActivity.menuView.getVisibility());
    }

    @Test
    public void rowsDoNothingWithoutMediaPermission() {
        // Without READ_MEDIA_AUDIO, row 4 does not leave the main menu.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        MainActivity a = start();
        open(a, 4);
        assertEquals(View.VISIBLE, MainActivity.menuView.getVisibility());
        assertEquals(View.GONE, a.settingsView.getVisibility());
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItsTimeIsUp() {
        MainActivity a = start();
        open(a, 4);
        // The first Setting row opens the sleep timer.
        press(a, R.id.okid);
        assertEquals("Sleep Timer", title());
        // Marks the shadow player as playing so the timer has something to pause.
        shadowOf(MediaPlayerHolder.player).setState(ShadowMediaPlayer.State.STARTED);
        turn(a, 1);
        press(a, R.id.okid);
        // The timer must survive the activity being recreated.
        a.recreate();
        // With the second timer option, playback is still on at 9 minutes and paused by 10.
        idle(Duration.ofMinutes(9).toMillis());
        assertTrue(MediaPlayerHolder.player.isPlaying());
        idle(Duration.ofMinutes(1).toMillis());
        assertFalse(MediaPlayerHolder.player.isPlaying());
    }

    @Test
    public void skinTileAppliesItsImageAndKeepsIt() throws Exception {
        File dir = app.getExternalFilesDir("/ipodtheme/Textured/original");
        dir.mkdirs();
        for (String name : new String[] {"old.jpg", "red.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // old.jpg gets a much older modified time than red.jpg, which was just written, so red.jpg
        // is listed first.
        new File(dir, "old.jpg").setLastModified(1_000_000L);
        MainActivity a = start();
        open(a, 4);
        // The second Setting row opens Skins, whose rows include the "Textured" folder.
        turn(a, 1);
        press(a, R.id.okid);
        assertEquals("Skins", title());
        assertEquals("Textured", row(a, 1));
        turn(a, 1);
        press(a, R.id.okid);
        assertEquals(View.VISIBLE, a.skinView.getVisibility());
        assertEquals("red.jpg", MainActivity.wallpaperItems.get(0).getName());
        // A third press applies the selected image as the content background.
        press(a, R.id.okid);
        assertNotNull(((BitmapDrawable) a.contentView.getBackground()).getBitmap());
        // A new activity shows a bitmap background too, so the choice was stored.
        assertNotNull(((BitmapDrawable) start().contentView.getBackground()).getBitmap());
    }

    @Test
    public void vibrateAndTouchToggleAreStoredAndShown() {
        MainActivity a = start();
        open(a, 4);
        // Row 2 is the vibrate toggle; pressing it turns vibration off and stores "no".
        turn(a, 2);
        press(a, R.id.okid);
        assertEquals("Vibrate: Off", row(a, 2));
        assertEquals("no", app.getSharedPreferences("vibrate_sp", Context.MODE_PRIVATE).getString("vibrate_chk", null));
        // From row 2, two more steps reach the touch-control toggle at row 4.
        turn(a, 2);
        press(a, R.id.okid);
        assertEquals("Touch Control: Off", row(a, 4));
        assertEquals("no", app.getSharedPreferences("touch_control_sp", Context.MODE_PRIVATE).getString("touch_chk", null));
        // Pressing again turns touch control back on.
        press(a, R.id.okid);
        assertEquals("Touch Control: On", row(a, 4));
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPages() {
        MainActivity a = start();
        open(a, 4);
        // Row 5 shares through a chooser.
        turn(a, 5);
        press(a, R.id.okid);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // Row 6 opens the store page by package id.
        turn(a, 1);
        press(a, R.id.okid);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("?id=" + a.getPackageName()));
        // Row 8 opens the privacy policy link.
        turn(a, 2);
        press(a, R.id.okid);
        assertEquals(a.getString(R.string.privacy_policy_url), shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void resetAsksFirstAndThenRestoresDefaults() {
        // Stores vibration off so the reset has a non-default value to restore.
        app.getSharedPreferences("vibrate_sp", Context.MODE_PRIVATE).edit().putString("vibrate_chk", "no").commit();
        MainActivity a = start();
        open(a, 4);
        turn(a, 3);
        press(a, R.id.okid);
        assertEquals("Reset to Default", title());
        // The second option goes back to Setting without resetting, so vibration stays off.
        turn(a, 1);
        press(a, R.id.okid);
        assertEquals("Setting", title());
        assertEquals("Vibrate: Off", row(a, 2));
        turn(a, 3);
        // Reopens the confirmation; pressing on the first option restores the defaults.
        press(a, R.id.okid);
        press(a, R.id.okid);
        assertEquals("Vibrate: On", row(a, 2));
    }

    @Test
    public void firstStartHintsRunInOrderAndAreStoredAsSeen() {
        // Clears the stored "seen" flag so the hints run on this start.
        app.getSharedPreferences("homescreen_showcase", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity a = start();
        // The order in which hints point at the buttons; each click on the hint moves to the next
        // one.
        int[] order = {R.id.swipeid, R.id.okid, R.id.menuid, R.id.nextid, R.id.previeid, R.id.stop_playid};
        for (int id : order) {
            assertTrue(MainActivity.isHintShowing);
            assertEquals(id, a.hintView.targetView.getId());
            a.hintView.performClick();
        }
        assertFalse(MainActivity.isHintShowing);
        // After the last hint the window is back in sticky immersive full screen.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
                a.getWindow().getDecorView().getSystemUiVisibility());
        assertTrue(app.getSharedPreferences("homescreen_showcase", Context.MODE_PRIVATE).getBoolean("homescreen_showcase", false));
        // With the flag stored, a new start shows no hint.
        assertNull(start().hintView);
    }

    @Test
    public void createPlaylistTipShowsOnce() {
        MainActivity a = start();
        open(a, 2);
        HintView tip = a.showcaseView;
        // The tip is attached to a parent and points at the create-playlist button.
        assertNotNull(tip.getParent());
        assertEquals(MainActivity.createPlaylistButton, tip.targetView);
        tip.performClick();
        open(a, 2);
        // Reopening the playlist keeps the same, now detached tip, so it is not shown again.
        assertTrue(tip == a.showcaseView && tip.getParent() == null);
    }
}
