/*
 * Builds the wheel-driven player screen. onCreate binds the views into static fields that the
 * listener classes read, creates one Rows adapter per list (each attaches itself to its
 * RecyclerView), and restores the playing list that was saved for the service. Wheel touches
 * become selection steps in whichever list is visible, and the centre button clicks that row. Row
 * listeners switch screens by showing and hiding the children of main_screens. ScreenTasks query
 * MediaStore or preferences in the background and show their list on the main thread. Playback
 * uses the shared MediaPlayerHolder player, and every track change writes the list and position to
 * preferences.
 */
package com.garnoto.thememusicplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnoto.thememusicplayer.Model.MenuItem;
import com.garnoto.thememusicplayer.Model.SongInfo;
import com.garnoto.thememusicplayer.Model.ThemeItem;
import com.garnoto.thememusicplayer.Model.VideoItem;
import com.garnoto.thememusicplayer.service.MediaPlayerService;
import com.garnoto.thememusicplayer.service.PlaylistTypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import listeners.ButtonsTutorialListener;
import listeners.CaseInsensitiveComparator;
import listeners.SongTitleComparator;
import listeners.TutorialClickListener;
import player.MediaPlayerHolder;
import showcase.HintView;

/**
 * The player screen: a small screen (a title bar and one list or screen at a time) over a click
 * wheel. The wheel moves the selection within the shown list, the centre button clicks the
 * selected row, menu goes back; the rows' listeners open the other screens.
 */
public class MainActivity extends AppCompatActivity {
    // The wheel's selection state, reset to 0 on each new screen: the selected row
    // (selectedPosition) and the degrees the wheel turned since its last step (selectedDetail);
    // the listeners reset selectedSub with them.
    public static int selectedPosition, selectedSub, selectedDetail;
    // How many rows the wheel moves through on the current screen.
    public static int itemLimit;
    public static int counterValue, seekRestoreFlag;
    public static boolean isHintShowing, showcaseActive;
    /**
     * Static so the listener and runnable classes can reach these views; each onCreate reassigns
     * them to the newest activity's views.
     */
    public static TextView titleView, audioTimeText, videoTimeText;
    public static ImageView titleIcon;
    // The wheel's buttons (each disabled on press, re-enabled by its runnable) and the centre one.
    public static View menuButton, nextButton, previousButton, playPauseButton, volumeButtonView;
    public static View createPlaylistButton, songUpdateButton, backgroundView, menuView, playlistEmptyView;
    public static SeekBar seekBar;
    /**
     * Shown and hidden by the centre button while a song plays. Its range is the music stream's
     * maximum volume, and the wheel steps it one unit at a time.
     */
    SeekBar volumeBar;
    public static ProgressBar videoProgressBar;
    /**
     * After setSkin, wallpaperItems matches wallpapers one to one, in the same newest-first order.
     */
    public static ArrayList<ThemeItem> wallpaperItems = new ArrayList<>();
    public static ArrayList<File> wallpapers = new ArrayList<>();
    public static ArrayList<SongInfo> songs = new ArrayList<>();
    /**
     * The songs of the playlist last loaded; null when nothing is stored under that playlist's
     * name.
     */
    public static ArrayList<SongInfo> playlistSongs;
    /**
     * The playlist the long-pressed track was last added to; null after "Create new" is chosen.
     */
    public static String selectedPlaylist;

    // Whether the media permission is granted now ("yes"/"no"), re-read on every click.
    public String status = "no";
    /**
     * skinsPending switches the settings list to the skin categories. playbackStarted becomes true
     * once playTrack has started a song in this activity, and playVideo clears it.
     */
    public boolean playlistMode, songsMode, sortByAlbum, sortByArtist, groupedSongs, skinsPending, playbackStarted;
    public String currentSkin, songsTitle = "Songs", currentTrackTitle, playlistToDelete;
    /**
     * hintShownKey is read from the "homescreen_showcase" preferences file to decide whether the
     * first-run hint shows.
     */
    public String hintShownKey = "homescreen_showcase", showcaseKey = "createplaylist_showcase";
    public HintView.Builder hintBuilder, showcaseBuilder;
    public HintView hintView, showcaseView;
    public View contentView, musicView, settingsView, sleepTimerView, resetView, skinView, loadingView,
            playlistView, selectPlaylistLayout, deleteConfirmLayout, trackListLayout, songListLayout,
            playerListLayout, playerLayout, playingView;
    /**
     * Each Rows adapter attaches itself to its RecyclerView in its constructor, so creating them
     * in onCreate is what fills the screens.
     */
    public MainMenuHolder mainMenuAdapter;
    public OptionsHolder settingsAdapter;
    public SettingsHolder resetAdapter;
    public SkinHolder skinAdapter;
    public PlaylistHolder trackAdapter;
    public PlayerListHolder playerAdapter;
    public SongListHolder albumsAdapter, artistsAdapter;
    public SongListAdapterHolder playlistAdapter;
    /**
     * playlistNames holds "Create new" at index 0, followed by the stored names. playlistOrder is
     * a copy without the playlist waiting to be deleted.
     */
    public ArrayList<String> playlistNames = new ArrayList<>(), playlistOrder = new ArrayList<>();
    // The songs the track list shows, the list that plays (where a row was played; the service
    // keeps it), the videos of the player list, the album and artist names of the song list.
    public ArrayList<SongInfo> tracks = new ArrayList<>(), playingTracks = new ArrayList<>();
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public ArrayList<String> albums = new ArrayList<>(), artists = new ArrayList<>();
    /**
     * -1 until a list is played or a saved one is restored; while it is negative, togglePlay can
     * pause a playing song but starts nothing.
     */
    public int playIndex = -1;
    /**
     * The container whose children shownRows searches and clearScreens hides; only one of them is
     * meant to be visible at a time.
     */
    ViewGroup screens;
    // Shared by the instances, so a new one (after a restart) can cancel the old one's sleep timer.
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The finger's angle around the wheel's centre at the previous touch event, in degrees.
     */
    double wheelAngle;
    /**
     * Minutes for each sleep timer row, in row order.
     */
    final int[] sleepMinutes = {5, 10, 15, 30, 45, 60};
    // Pauses as play/pause does; it outlives the activity that set it.
    static final Runnable sleepTimer = () -> {
        // Clicking the button goes through togglePlay, so the title icon and the service's
        // notification follow as on a tap.
        if (MediaPlayerHolder.player.isPlaying()) playPauseButton.performClick();
    };
    /**
     * Both are posted once in onCreate and removed in onDestroy, on the shared static handler.
     */
    final Runnable progress = new ProgressUpdateRunnable(handler), videoProgress = new VideoProgressRunnable(handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentView = findViewById(R.id.main_content);
        backgroundView = findViewById(R.id.wheel);
        screens = findViewById(R.id.main_screens);
        titleView = findViewById(R.id.title_text);
        titleIcon = findViewById(R.id.title_icon);
        menuView = findViewById(R.id.main_menu);
        musicView = findViewById(R.id.music_list);
        settingsView = findViewById(R.id.settings_list);
        sleepTimerView = findViewById(R.id.sleep_timer_list);
        resetView = findViewById(R.id.reset_list);
        skinView = findViewById(R.id.skin_grid);
        songListLayout = findViewById(R.id.song_list);
        trackListLayout = findViewById(R.id.track_list);
        playerListLayout = findViewById(R.id.player_list);
        playlistView = findViewById(R.id.playlist_list);
        selectPlaylistLayout = findViewById(R.id.select_playlist_list);
        deleteConfirmLayout = findViewById(R.id.delete_confirm_list);
        playlistEmptyView = findViewById(R.id.playlist_empty);
        loadingView = findViewById(R.id.loading);
        playingView = findViewById(R.id.now_playing);
        seekBar = findViewById(R.id.seek_bar);
        audioTimeText = findViewById(R.id.audio_time);
        playerLayout = findViewById(R.id.player_layout);
        MediaPlayerHolder.videoView = findViewById(R.id.video_view);
        videoProgressBar = findViewById(R.id.video_progress);
        videoTimeText = findViewById(R.id.video_time);
        songUpdateButton = findViewById(R.id.song_update);
        menuButton = findViewById(R.id.menuid);
        nextButton = findViewById(R.id.nextid);
        previousButton = findViewById(R.id.previeid);
        playPauseButton = findViewById(R.id.stop_playid);
        volumeButtonView = findViewById(R.id.okid);

        // The wheel state is static, so it is reset here; otherwise a previous activity's
        // selection would carry into the new menu.
        selectedPosition = selectedSub = selectedDetail = 0;
        mainMenuAdapter = new MainMenuHolder();
        // Adapters that no field holds stay reachable through the RecyclerViews they attached to.
        new SortMenuHolder();
        settingsAdapter = new OptionsHolder();
        new SleepTimerHolder();
        resetAdapter = new SettingsHolder();
        skinAdapter = new SkinHolder();
        albumsAdapter = new SongListHolder(albums);
        artistsAdapter = new SongListHolder(artists);
        trackAdapter = new PlaylistHolder();
        playerAdapter = new PlayerListHolder();
        playlistAdapter = new SongListAdapterHolder();
        new PlaylistHolder2();
        new PlaylistNavHolder();
        // The main menu is the first list the wheel moves through.
        itemLimit = mainMenuAdapter.getItemCount();

        findViewById(R.id.swipeid).setOnTouchListener(this::onWheelTouch);
        volumeBar = findViewById(R.id.volume_bar);
        volumeBar.setMax(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The centre button clicks the selected row; while a song plays it opens the volume slider.
        volumeButtonView.setOnClickListener(v -> {
            // shownRows is null when no RecyclerView child of the screens container is visible.
            Rows rows = shownRows();
            if (rows != null) rows.getHolder(selectedPosition).view.performClick();
            else if (playingView.getVisibility() == View.VISIBLE) {
                volumeBar.setProgress(audio().getStreamVolume(AudioManager.STREAM_MUSIC));
                volumeBar.setVisibility(volumeBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        menuButton.setOnClickListener(v -> {
            press(menuButton, new EnableButtonRunnable());
            goBack();
        });
        nextButton.setOnClickListener(v -> {
            press(nextButton, new EnableSecondButtonRunnable());
            // playTrack wraps the index, so Next on the last track plays the first.
            playTrack(playIndex + 1);
        });
        previousButton.setOnClickListener(v -> {
            press(previousButton, new EnableThirdButtonRunnable());
            // Likewise, Previous on the first track plays the last.
            playTrack(playIndex - 1);
        });
        playPauseButton.setOnClickListener(v -> {
            press(playPauseButton, new EnableViewRunnable());
            togglePlay();
        });
        // The service clicks it when it has moved on to another song.
        songUpdateButton.setOnClickListener(v -> {
            playIndex = MediaPlayerService.playlistIndex;
            titleView.setText(MediaPlayerService.currentTitle);
        });

        // The playing list and song that the service keeps, ready to play on.
        ArrayList<SongInfo> stored = new Gson().fromJson(getSharedPreferences("shared_pre_music_service", MODE_PRIVATE)
                .getString("sp_music_service", null), new PlaylistTypeToken().getType());
        // Gson returns null for a missing preference, so both a null and an empty list skip the
        // restore.
        if (stored != null && !stored.isEmpty()) {
            playingTracks = stored;
            // The saved position is clamped to the list's last index: position 7 with 5 stored
            // songs gives 4.
            playIndex = Math.min(getSharedPreferences("music_service_pos_SP", MODE_PRIVATE).getInt("music_pos", 0), stored.size() - 1);
            currentTrackTitle = stored.get(playIndex).getTitle();
        }
        handler.post(progress);
        handler.post(videoProgress);

        String wallpaper = getSharedPreferences("wallpaper_sp", MODE_PRIVATE).getString("wallpaper_path", null);
        // The file must still exist, so a deleted wallpaper leaves the layout's default
        // background.
        if (wallpaper != null && new File(wallpaper).exists()) {
            contentView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(wallpaper)));
            // A custom wallpaper pairs with the rough wheel drawable; prepareSettings puts back
            // the plain one.
            backgroundView.setBackgroundResource(R.drawable.rough_wheel);
        }
        // The hint shows while the flag in that file is absent or false.
        if (!getSharedPreferences("homescreen_showcase", MODE_PRIVATE).getBoolean(hintShownKey, false)) {
            // The wheel's hint leads (TutorialClickListener) to the centre button's, after which
            // ButtonsTutorialListener walks through menu, next, previous and play/pause.
            isHintShowing = true;
            hintBuilder = new HintView.Builder(this);
            hintBuilder.title = "Scroll Wheel";
            hintBuilder.contentText = "Turn your finger on the wheel to move through the list.";
            hintBuilder.targetView = findViewById(R.id.swipeid);
            hintBuilder.listener = new TutorialClickListener(this);
            hintView = hintBuilder.build();
            // Reassigned after build; the builder stays in hintBuilder for the hints that follow.
            hintBuilder.listener = new ButtonsTutorialListener(this);
            hintView.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved only after a song was started here. It is the position togglePlay seeks to when a
        // restored song first plays in a new activity.
        if (playbackStarted) getSharedPreferences("last_play_song_seek_SP", MODE_PRIVATE).edit()
                .putInt("last_song_seek", MediaPlayerHolder.player.getCurrentPosition()).apply();
    }

    @Override
    protected void onDestroy() {
        // The handler is static and outlives the activity, so these two are removed here.
        // sleepTimer is not removed, so a pending timer still fires.
        handler.removeCallbacks(progress);
        handler.removeCallbacks(videoProgress);
        super.onDestroy();
    }

    public String readStatus() {
        // From Android 13 (TIRAMISU) audio access is READ_MEDIA_AUDIO; earlier versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED ? "yes" : "no";
    }

    void press(View button, Runnable enable) {
        button.setEnabled(false);
        // A disabled view takes no clicks, so repeated presses within 300 ms are dropped until the
        // runnable enables the button again.
        handler.postDelayed(enable, 300);
    }

    boolean isOn(String prefs, String key) {
        // A missing value counts as "yes", so vibrate and touch control default to on.
        return getSharedPreferences(prefs, MODE_PRIVATE).getString(key, "yes").equals("yes");
    }

    boolean onWheelTouch(View wheel, MotionEvent event) {
        // The touch point's angle around the wheel's centre, from -180 to 180 degrees. Right of
        // centre gives 0 and below centre gives 90, since screen y grows downward.
        double angle = Math.toDegrees(Math.atan2(event.getY() - wheel.getHeight() / 2f, event.getX() - wheel.getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The change since the last event, wrapped into -180..180 so crossing the left side is
            // not read as almost a full turn. From 170 to -175 gives -345, which becomes 15.
            double turn = angle - wheelAngle;
            if (turn > 180) turn -= 360;
            if (turn < -180) turn += 360;
            selectedDetail += (int) Math.round(turn);
            // Every 30 accumulated degrees is one step. For example, 12, 10 and then 9 degrees
            // reach 31 and move one row; the sum then restarts at 0, and the extra degree is
            // dropped.
            if (Math.abs(selectedDetail) >= 30) {
                turnWheel(selectedDetail > 0 ? 1 : -1);
                selectedDetail = 0;
            }
        }
        // Updated on every event, including DOWN, so a new drag measures from where the finger
        // lands.
        wheelAngle = angle;
        // Returning true keeps the whole touch stream coming to this listener.
        return true;
    }

    // One step of the wheel: clockwise moves the selection down, within the rows of the screen.
    void turnWheel(int step) {
        Rows rows = shownRows();
        // With no list shown and the volume slider visible, a step changes the music volume by one
        // unit, clamped to 0..max.
        if (rows == null && volumeBar.isShown()) {
            int volume = Math.max(0, Math.min(volumeBar.getMax(), volumeBar.getProgress() + step));
            audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            volumeBar.setProgress(volume);
            return;
        }
        // With no list shown, itemLimit keeps the count from the last list.
        if (rows != null) itemLimit = rows.getItemCount();
        int position = selectedPosition + step;
        // Past either end the step is ignored, with no wrap and no vibration.
        if (position < 0 || position >= itemLimit) return;
        selectedPosition = position;
        if (rows != null) rows.setSelection(position);
        // A 20 ms buzz per step, unless vibrate is set to something other than "yes".
        if (isOn("vibrate_sp", "vibrate_chk")) ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(20);
    }

    AudioManager audio() {
        return (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    Rows shownRows() {
        // The first visible RecyclerView child is used, and its adapter is cast to Rows.
        for (int i = 0; i < screens.getChildCount(); i++) {
            View child = screens.getChildAt(i);
            if (child instanceof RecyclerView && child.getVisibility() == View.VISIBLE) return (Rows) ((RecyclerView) child).getAdapter();
        }
        return null;
    }

    void goBack() {
        // Back from the skin grid returns to the skin categories. From the sleep timer, the reset
        // confirmation or the categories, it returns to the options. From anywhere else it returns
        // to the main menu and stops any video.
        if (skinView.getVisibility() == View.VISIBLE) {
            skinView.setVisibility(View.GONE);
            showSettings(true, "Skins", R.drawable.skins);
        } else if (sleepTimerView.getVisibility() == View.VISIBLE || resetView.getVisibility() == View.VISIBLE
                || (skinsPending && settingsView.getVisibility() == View.VISIBLE)) {
            clearScreens();
            showSettings(false, "Setting", R.drawable.settings);
        } else {
            MediaPlayerHolder.videoView.stopPlayback();
            clearScreens();
            menuView.setVisibility(View.VISIBLE);
            mainMenuAdapter.setSelection(0);
            selectedPosition = selectedSub = selectedDetail = 0;
            titleView.setText(R.string.app_name);
            titleIcon.setVisibility(View.GONE);
        }
    }

    void showSettings(boolean skins, String title, int icon) {
        // Called first so the settings list holds the right rows before it becomes visible.
        setSettingsChecked(skins);
        settingsView.setVisibility(View.VISIBLE);
        selectedPosition = selectedSub = selectedDetail = 0;
        titleView.setText(title);
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageResource(icon);
    }

    public void clearScreens() {
        for (int i = 0; i < screens.getChildCount(); i++) screens.getChildAt(i).setVisibility(View.GONE);
    }

    // Starts the main screen again (the guide opened by "How to use" returns to it).
    public void restartApp() {
        recreate();
    }

    // The settings rows: the options, or the skin categories while the skins choice is open.
    public void setSettingsChecked(boolean skins) {
        // Set before refresh, because rows() and click() both read it.
        skinsPending = skins;
        settingsAdapter.refresh();
        settingsAdapter.setSelection(0);
    }

    public void setVibrate(String value) {
        getSharedPreferences("vibrate_sp", MODE_PRIVATE).edit().putString("vibrate_chk", value).apply();
    }

    public void setTouchControl(String value) {
        getSharedPreferences("touch_control_sp", MODE_PRIVATE).edit().putString("touch_chk", value).apply();
    }

    // Fills the reset confirmation shown by the options' "Reset to Default".
    public void resetDefaults() {
        resetAdapter.refresh();
        resetAdapter.setSelection(0);
    }

    // The confirmed reset: settings, skin and sleep timer back to their defaults.
    public void prepareSettings() {
        setVibrate("yes");
        setTouchControl("yes");
        getSharedPreferences("wallpaper_sp", MODE_PRIVATE).edit().clear().apply();
        contentView.setBackgroundResource(R.color.main_body);
        backgroundView.setBackgroundResource(R.drawable.wheel);
        // The reset also cancels a pending sleep timer.
        handler.removeCallbacks(sleepTimer);
    }

    // Lists the skins stored for a category, newest first, as tiles.
    public void setSkin(String name) {
        // The "Static Colored" row maps to the folder Static_colored; other names are used as
        // folder names as they stand.
        String folder = name.equals("Static Colored") ? "Static_colored" : name;
        // listFiles returns null when the folder is missing, which leaves both lists empty.
        File[] files = getExternalFilesDir("/ipodtheme/" + folder + "/original").listFiles();
        wallpapers.clear();
        wallpaperItems.clear();
        if (files != null) wallpapers.addAll(Arrays.asList(files));
        Collections.sort(wallpapers, new FileDateComparator());
        for (File file : wallpapers) {
            ThemeItem item = new ThemeItem();
            item.setName(file.getName());
            item.setOriginal(file.getPath());
            // The thumbnail is expected under the same file name in a thumbnail folder beside
            // original: .../Prime/original/a.jpg gives .../Prime/thumbnail/a.jpg.
            item.setThumbnail(file.getParentFile().getParent() + "/thumbnail/" + file.getName());
            wallpaperItems.add(item);
        }
        skinAdapter.refresh();
        skinAdapter.setSelection(0);
    }

    // Keeps the chosen background for the next start.
    public void applyWallpaper(String path) {
        getSharedPreferences("wallpaper_sp", MODE_PRIVATE).edit().putString("wallpaper_path", path).apply();
    }

    // Opens the playlists: their names load, then the create-playlist tip may show.
    public void showPlaylists() {
        deleteConfirmLayout.setVisibility(View.GONE);
        // The task reads preferences in the background and refreshes both playlist lists when it
        // completes.
        new LoadPlaylistTask().execute();
    }

    // Puts the selection on "Create new", the tip's target.
    public void showCreatePlaylistTip() {
        selectedPosition = 0;
        playlistAdapter.setSelection(0);
    }

    SharedPreferences playlistPrefs() {
        return getSharedPreferences("playlists_sp", MODE_PRIVATE);
    }

    // The playlists' names are stored without the "Create new" row that leads the list.
    void savePlaylistNames() {
        // subList(1, size) drops "Create new": [Create new, Rock, Jazz] is stored as
        // ["Rock","Jazz"]. Index 0 must hold that row.
        playlistPrefs().edit().putString("playlist_names", new Gson().toJson(playlistNames.subList(1, playlistNames.size()))).apply();
    }

    // Asks for a name and adds a playlist of that name.
    void createPlaylist() {
        EditText name = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Create new").setView(name)
                .setPositiveButton("Create", (dialog, which) -> {
                    // The name is added as typed. Songs are stored under "playlist_" plus the
                    // name, so two rows with the same name share one song list.
                    playlistNames.add(name.getText().toString());
                    savePlaylistNames();
                    playlistAdapter.refresh();
                    ((Rows) ((RecyclerView) selectPlaylistLayout).getAdapter()).refresh();
                })
                .setNegativeButton("Cancel", null).setOnCancelListener(new CancelListener()).show();
    }

    public void loadPlaylist(String name) {
        // Each playlist's songs are kept as JSON under "playlist_" plus its name, in the
        // "playlists_sp" file.
        String json = playlistPrefs().getString("playlist_" + name, null);
        playlistSongs = json == null ? null : new Gson().fromJson(json, new SongListTypeToken().getType());
        // An empty playlist's track list has no rows (none of the list shown before).
        if (playlistSongs == null) showPlaylistSongs();
    }

    public void showPlaylistSongs() {
        tracks = playlistSongs;
        trackAdapter.refresh();
        trackAdapter.setSelection(0);
    }

    // Adds the long-pressed track to the chosen playlist.
    public void selectPlaylist(String name) {
        selectedPlaylist = name;
        loadPlaylist(name);
        // A playlist with nothing stored starts as an empty list here.
        if (playlistSongs == null) playlistSongs = new ArrayList<>();
        // picked is set by pick from the long-pressed row; a track already in the playlist is
        // added again.
        playlistSongs.add(trackAdapter.picked);
        playlistPrefs().edit().putString("playlist_" + name, new Gson().toJson(playlistSongs)).apply();
    }

    // "Create new" of "Select Playlist": no playlist is chosen yet; a new one can be made.
    public void clearPlaylistSelection() {
        selectedPlaylist = null;
        createPlaylist();
    }

    // Readies the delete confirmation (SongLongClickListener shows it): its rows, and the names as
    // they will be once the playlist goes, which its Delete row stores.
    public void showDeleteConfirmation() {
        // A copy, so the playlists screen keeps its names until Delete is confirmed. remove drops
        // only the first row with that name.
        playlistOrder = new ArrayList<>(playlistNames);
        playlistOrder.remove(playlistToDelete);
        ((Rows) ((RecyclerView) deleteConfirmLayout).getAdapter()).refresh();
    }

    public void applyPlaylistOrder(ArrayList<String> names) {
        // Copied, so later changes to the passed list do not reach playlistNames.
        playlistNames = new ArrayList<>(names);
        savePlaylistNames();
        // The deleted playlist's songs go along with its name.
        playlistPrefs().edit().remove("playlist_" + playlistToDelete).apply();
    }

    public void showSongs() {
        tracks = songs;
        trackAdapter.refresh();
    }

    public void showEmptySongs() {
        tracks = new ArrayList<>();
        trackAdapter.refresh();
        // The menu comes back with the selection kept (SongsLoadRunnable): "Songs" stays highlighted.
        mainMenuAdapter.setSelection(selectedPosition);
    }

    // Plays the selected track of the track list, which becomes the playing list; the wheel's row
    // and the clicked row are the same.
    public void preparePlayback() {
        // The playing list is the shown list object itself, not a copy.
        playingTracks = tracks;
        playTrack(selectedPosition);
    }

    // Plays a track of the playing list (wrapping at its ends) and hands the list and position to
    // the playback service, which keeps them.
    void playTrack(int index) {
        if (playingTracks == null || playingTracks.isEmpty()) return;
        // Wraps at both ends: with 5 songs, index 5 gives 0, and -1 gives (-1+5)%5 = 4.
        playIndex = (index + playingTracks.size()) % playingTracks.size();
        SongInfo song = playingTracks.get(playIndex);
        currentTrackTitle = song.getTitle();
        MediaPlayer player = MediaPlayerHolder.player;
        // Saved before the player is prepared, so the list and position are stored even when this
        // song then fails to play.
        getSharedPreferences("shared_pre_music_service", MODE_PRIVATE).edit().putString("sp_music_service", new Gson().toJson(playingTracks)).apply();
        getSharedPreferences("music_service_pos_SP", MODE_PRIVATE).edit().putInt("music_pos", playIndex).apply();
        try {
            // reset returns the shared player to idle, from whatever state it was in, so a new
            // source can be set.
            player.reset();
            player.setDataSource(song.getSongPath());
            // prepare blocks until the file is ready or throws; a throw lands in the catch below.
            player.prepare();
            player.start();
            player.setOnCompletionListener(new CompletionListener());
            // The seek bar's range is the song's length in milliseconds.
            seekBar.setMax(player.getDuration());
            playingView.setVisibility(View.VISIBLE);
            titleView.setText(currentTrackTitle);
            titleIcon.setVisibility(View.VISIBLE);
            titleIcon.setImageResource(R.drawable.pause_new);
            playbackStarted = true;
            startService(new Intent(this, MediaPlayerService.class));
        } catch (Exception e) {
            // Any failure shows a toast and leaves the title and icon as they were; playIndex has
            // already moved to the failed song.
            Toast.makeText(this, "Can't play " + song.getDisplayName(), Toast.LENGTH_SHORT).show();
        }
    }

    void togglePlay() {
        MediaPlayer player = MediaPlayerHolder.player;
        try {
            // Three cases. A playing song pauses. A restored list not yet played in this activity
            // plays its saved track and seeks to where onPause left it. Otherwise the loaded song
            // resumes.
            if (player.isPlaying()) {
                player.pause();
                titleIcon.setImageResource(R.drawable.play_new);
            } else if (!playbackStarted && playIndex >= 0) {
                playTrack(playIndex);
                player.seekTo(getSharedPreferences("last_play_song_seek_SP", MODE_PRIVATE).getInt("last_song_seek", 0));
            } else if (playIndex >= 0) {
                player.start();
                titleIcon.setImageResource(R.drawable.pause_new);
            }
        } catch (IllegalStateException e) {
            // nothing loaded yet
        }
        // The service's notification follows (its play/pause action).
        if (playbackStarted) startService(new Intent(this, MediaPlayerService.class).setAction("action_dis"));
    }

    // The device's audio from MediaStore, by title.
    void loadSongs() {
        ArrayList<SongInfo> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};
        // Only rows flagged as music are read. A null cursor gives an empty list, and
        // try-with-resources closes the cursor.
        try (Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (c != null && c.moveToNext()) {
                SongInfo song = new SongInfo();
                // The getter indexes follow the columns array: 0 is the title and 5 is the file
                // path.
                song.setTitle(c.getString(0));
                song.setArtist(c.getString(1));
                song.setAlbum(c.getString(2));
                song.setDuration(c.getString(3));
                song.setDisplayName(c.getString(4));
                song.setSongPath(c.getString(5));
                list.add(song);
            }
        }
        Collections.sort(list, new TitleComparator());
        // songs is replaced by a new list, so a list shown earlier through showSongs keeps the
        // previous contents.
        songs = list;
    }

    /** One row of a list: its view is what the centre button clicks. */
    public static final class Row extends RecyclerView.ViewHolder {
        public final View view;

        Row(View view) {
            super(view);
            this.view = view;
        }
    }

    /** A list on the small screen: one row per name, the selected row highlighted. */
    public abstract class Rows extends RecyclerView.Adapter<Row> {
        /**
         * Rebuilt by refresh from rows(); each MenuItem carries its name and the highlight flag
         * that onBindViewHolder applies.
         */
        public final ArrayList<MenuItem> items = new ArrayList<>();
        final RecyclerView list;

        /**
         * The constructor attaches the adapter and fills it at once. rows() therefore runs before
         * any field of a subclass constructor is assigned.
         */
        Rows(int listId) {
            list = findViewById(listId);
            list.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            list.setAdapter(this);
            refresh();
        }

        abstract List<String> rows();

        abstract View.OnClickListener click(int position);

        View.OnLongClickListener longClick(int position) {
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int type) {
            return new Row(getLayoutInflater().inflate(R.layout.row_main, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            // Only a TextView row shows the name; a skin tile shows its picture instead.
            if (row.view instanceof TextView) ((TextView) row.view).setText(items.get(position).getMenuName());
            row.view.setSelected(items.get(position).highlight);
            // A click (touch, wheel, keyboard or accessibility) selects its row first.
            View.OnClickListener listener = click(position);
            row.view.setOnClickListener(v -> {
                // The shared selection is set before the row's own listener runs, so listeners
                // that read selectedPosition see this row.
                selectedPosition = position;
                listener.onClick(v);
            });
            row.view.setOnLongClickListener(longClick(position));
            // With touch control off the rows answer only the wheel; a touched row is the selected one.
            row.view.setOnTouchListener((v, e) -> {
                // Consuming the touch here stops both tap and long press on the row.
                if (!isOn("touch_control_sp", "touch_chk")) return true;
                // Returning false lets the normal click and long-press handling go on.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) selectedPosition = position;
                return false;
            });
        }

        // The row at a position of the shown list; a hidden list's rows are not clicked.
        public Row getHolder(int position) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out. A
            // placeholder view with no listener is returned instead, so performClick does nothing.
            Row row = list.isShown() ? (Row) list.findViewHolderForAdapterPosition(position) : null;
            return row != null ? row : new Row(new View(MainActivity.this));
        }

        public void setSelection(int position) {
            // A valid position highlights exactly one item; -1 or any out-of-range position clears
            // them all.
            for (int i = 0; i < items.size(); i++) items.get(i).highlight = i == position;
            // notifyDataSetChanged rebinds every visible row, which also resets their listeners.
            notifyDataSetChanged();
            if (position >= 0 && position < items.size()) list.scrollToPosition(position);
        }

        public void clearSelection() {
            setSelection(-1);
        }

        public void refresh() {
            items.clear();
            for (String name : rows()) items.add(new MenuItem(name));
            // The current selectedPosition is applied again, so after a refresh the highlight
            // stays on the same index even when the rows changed.
            setSelection(selectedPosition);
        }
    }

    public final class MainMenuHolder extends Rows {
        public final MainActivity activity = MainActivity.this;

        MainMenuHolder() {
            super(R.id.main_menu);
        }

        List<String> rows() {
            // MainMenuClickListener is given positions in this order.
            return Arrays.asList("Music", "Videos", "Playlists", "Songs", "Settings", "How to use");
        }

        View.OnClickListener click(int position) {
            return new MainMenuClickListener(this, position);
        }
    }

    public final class SortMenuHolder extends Rows {
        public final MainActivity activity = MainActivity.this;

        SortMenuHolder() {
            super(R.id.music_list);
        }

        List<String> rows() {
            return Arrays.asList("Albums", "Artists", "Songs");
        }

        View.OnClickListener click(int position) {
            return new SortModeClickListener(this, position);
        }
    }

    public final class OptionsHolder extends Rows {
        public final MainActivity activity = MainActivity.this;

        OptionsHolder() {
            super(R.id.settings_list);
        }

        List<String> rows() {
            // With skinsPending the rows are the skin categories, and click() picks its listener
            // on the same flag at bind time.
            if (skinsPending) return Arrays.asList("Static Colored", "Textured", "Prime");
            // The vibrate and touch labels are read from preferences when the list refreshes, so
            // they change only after a refresh.
            return Arrays.asList("Sleep Timer", "Skins", "Vibrate: " + onOff("vibrate_sp", "vibrate_chk"),
                    "Reset to Default", "Touch Control: " + onOff("touch_control_sp", "touch_chk"), "Share",
                    "Rate Us", getString(R.string.app_name), "Privacy Policy");
        }

        String onOff(String prefs, String key) {
            return isOn(prefs, key) ? "On" : "Off";
        }

        View.OnClickListener click(int position) {
            return skinsPending ? new SkinClickListener(this, position) : new MainOptionsClickListener(this, position);
        }
    }

    /** The sleep timer's six choices: playback pauses when the chosen time is up. */
    final class SleepTimerHolder extends Rows {
        SleepTimerHolder() {
            super(R.id.sleep_timer_list);
        }

        List<String> rows() {
            ArrayList<String> rows = new ArrayList<>();
            for (int m : sleepMinutes) rows.add(m + " Minutes");
            return rows;
        }

        View.OnClickListener click(int position) {
            return v -> {
                // Any earlier timer is cancelled, so only the last choice counts.
                handler.removeCallbacks(sleepTimer);
                // Minutes are turned into milliseconds as a long: 45 gives 2,700,000.
                handler.postDelayed(sleepTimer, sleepMinutes[position] * 60000L);
                Toast.makeText(MainActivity.this, "Sleep timer: " + sleepMinutes[position] + " minutes", Toast.LENGTH_SHORT).show();
            };
        }
    }

    public final class SettingsHolder extends Rows {
        public final MainActivity activity = MainActivity.this;

        SettingsHolder() {
            super(R.id.reset_list);
        }

        List<String> rows() {
            return Arrays.asList("Reset", "Cancel");
        }

        View.OnClickListener click(int position) {
            return new SettingsClickListener(this, position);
        }
    }

    public final class SkinHolder extends Rows {
        public final MainActivity activity = MainActivity.this;
        public final Context context = MainActivity.this;

        SkinHolder() {
            super(R.id.skin_grid);
            // Replaces the linear layout set by Rows with three columns; the wheel still steps
            // through positions one at a time.
            list.setLayoutManager(new GridLayoutManager(context, 3));
        }

        List<String> rows() {
            ArrayList<String> rows = new ArrayList<>();
            for (ThemeItem item : wallpaperItems) rows.add(item.getName());
            return rows;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int type) {
            return new Row(getLayoutInflater().inflate(R.layout.tile_skin, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            // The base bind sets the listeners and the highlight; its text step is skipped because
            // the tile is not a TextView.
            super.onBindViewHolder(row, position);
            // Uses the original when no thumbnail file exists. The file is decoded on the main
            // thread on every bind.
            String thumbnail = wallpaperItems.get(position).getThumbnail();
            ((ImageView) row.view).setImageBitmap(BitmapFactory.decodeFile(new File(thumbnail).exists()
                    ? thumbnail : wallpaperItems.get(position).getOriginal()));
        }

        View.OnClickListener click(int position) {
            return new ApplyWallpaperListener(this, position);
        }
    }

    /** Albums or artists: a row opens its songs. */
    public final class SongListHolder extends Rows {
        public final MainActivity outer = MainActivity.this;
        final ArrayList<String> names;

        SongListHolder(ArrayList<String> names) {
            super(R.id.song_list);
            this.names = names;
        }

        List<String> rows() {
            // names is still null when the base constructor calls rows(), since it is assigned
            // after super returns.
            return names == null ? new ArrayList<>() : names;
        }

        View.OnClickListener click(int position) {
            return new TaskClickListener(this, position);
        }
    }

    /** The track list: a row plays its track; a long press offers it to a playlist. */
    public final class PlaylistHolder extends Rows {
        public final MainActivity outer = MainActivity.this;
        SongInfo picked;

        PlaylistHolder() {
            super(R.id.track_list);
        }

        List<String> rows() {
            ArrayList<String> rows = new ArrayList<>();
            // tracks is null for a playlist with nothing stored, which gives no rows.
            if (tracks != null) for (SongInfo song : tracks) rows.add(song.getTitle());
            return rows;
        }

        View.OnClickListener click(int position) {
            return new PlayClickListener(this, position);
        }

        View.OnLongClickListener longClick(int position) {
            return new PlaylistLongClickListener(this, position);
        }

        // The track that the playlist chosen next receives.
        public void pick(int position) {
            picked = tracks.get(position);
        }
    }

    public final class PlayerListHolder extends Rows {
        public final MainActivity outer = MainActivity.this;

        PlayerListHolder() {
            super(R.id.player_list);
        }

        List<String> rows() {
            ArrayList<String> rows = new ArrayList<>();
            for (VideoItem video : videos) rows.add(video.getTitle());
            return rows;
        }

        View.OnClickListener click(int position) {
            return new StopClickListener(this, position);
        }

        // Plays the video at a position in the player screen.
        public void playVideo(int position) {
            VideoItem video = videos.get(position);
            // StopClickListener replaces the song's player: play/pause then starts the song again.
            playbackStarted = false;
            MediaPlayerHolder.videoView.setOnPreparedListener(new PreparedListener());
            MediaPlayerHolder.videoView.setVideoPath(video.getVideoPath());
            MediaPlayerHolder.videoView.start();
            titleView.setText(video.getTitle());
        }
    }

    /** The playlists screen: a row opens its playlist, a long press asks to delete it. */
    public final class SongListAdapterHolder extends Rows {
        public final MainActivity outer = MainActivity.this;

        SongListAdapterHolder() {
            super(R.id.playlist_list);
        }

        List<String> rows() {
            return playlistNames;
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            super.onBindViewHolder(row, position);
            // Row 0 is "Create new"; its view is kept as the button that press() disables.
            if (position == 0) createPlaylistButton = row.view;
        }

        View.OnClickListener click(int position) {
            if (position == 0) return v -> {
                press(createPlaylistButton, new EnablePlaylistButtonRunnable());
                createPlaylist();
            };
            return new SongClickListener(this, position);
        }

        View.OnLongClickListener longClick(int position) {
            // The "Create new" row has no long press, so it cannot be deleted.
            return position == 0 ? null : new SongLongClickListener(this, position);
        }
    }

    /** "Select Playlist": the playlists the long-pressed track can go to. */
    public final class PlaylistHolder2 extends Rows {
        public final MainActivity activity = MainActivity.this;

        PlaylistHolder2() {
            super(R.id.select_playlist_list);
        }

        List<String> rows() {
            return playlistNames;
        }

        View.OnClickListener click(int position) {
            return new PlaylistItemClickListener(this, position);
        }
    }

    /** The delete confirmation's rows: delete, or keep. */
    public final class PlaylistNavHolder extends Rows {
        public final MainActivity activity = MainActivity.this;

        PlaylistNavHolder() {
            super(R.id.delete_confirm_list);
        }

        List<String> rows() {
            return Arrays.asList("Delete", "Cancel");
        }

        View.OnClickListener click(int position) {
            return new PlaylistNavClickListener(this, position);
        }
    }

    /** Work done off the main thread, then shown on it. */
    public abstract class ScreenTask extends AsyncTask<Void, Void, Void> {
        public final MainActivity activity = MainActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            // load runs on a background thread; the subclasses' onPostExecute touches the views on
            // the main thread.
            load();
            return null;
        }

        abstract void load();

        void showList(View list, String title, int icon) {
            list.setVisibility(View.VISIBLE);
            // Each newly shown list starts with the wheel at its top row.
            selectedPosition = selectedSub = selectedDetail = 0;
            titleView.setText(title);
            titleIcon.setVisibility(View.VISIBLE);
            titleIcon.setImageResource(icon);
        }
    }

    /** The primary list of the main menu: the device's videos. */
    public final class PrimaryListHolder extends ScreenTask {
        void load() {
            ArrayList<VideoItem> list = new ArrayList<>();
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
            // Every video in external storage is read, with no filter.
            try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    VideoItem video = new VideoItem();
                    video.setVideoPath(c.getString(0));
                    video.setTitle(c.getString(1));
                    video.setDuration(c.getString(2));
                    list.add(video);
                }
            }
            Collections.sort(list, new SongTitleComparator());
            videos = list;
        }

        @Override
        protected void onPostExecute(Void v) {
            showList(playerListLayout, "Videos", R.drawable.single_song);
            playerAdapter.refresh();
            handler.post(new PrimaryListScrollRunnable(this));
        }
    }

    ArrayList<String> names(boolean byAlbum) {
        // Null names are skipped. Names equal except for case are stored once, as first seen:
        // "Rock" then "rock" keeps "Rock".
        TreeSet<String> set = new TreeSet<>(new CaseInsensitiveComparator());
        for (SongInfo song : songs) {
            String name = byAlbum ? song.getAlbum() : song.getArtist();
            if (name != null) set.add(name);
        }
        return new ArrayList<>(set);
    }

    public final class SecondaryListHolder extends ScreenTask {
        void load() {
            loadSongs();
            albums.clear();
            // Refilled in place, because albumsAdapter and artistsAdapter were built on these same
            // list objects.
            albums.addAll(names(true));
        }

        @Override
        protected void onPostExecute(Void v) {
            ((RecyclerView) songListLayout).setAdapter(albumsAdapter);
            // Albums and artists share one list view, so its adapter is swapped before it is
            // shown.
            showList(songListLayout, "Albums", R.drawable.music);
            albumsAdapter.refresh();
            handler.post(new SecondaryListScrollRunnable(this));
        }
    }

    public final class TertiaryListHolder extends ScreenTask {
        void load() {
            loadSongs();
            artists.clear();
            artists.addAll(names(false));
        }

        @Override
        protected void onPostExecute(Void v) {
            ((RecyclerView) songListLayout).setAdapter(artistsAdapter);
            showList(songListLayout, "Artists", R.drawable.music);
            artistsAdapter.refresh();
            handler.post(new TertiaryListScrollRunnable(this));
        }
    }

    public final class SongsLoadTask extends ScreenTask {
        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        void load() {
            loadSongs();
        }

        @Override
        protected void onPostExecute(Void v) {
            new SongsLoadRunnable(this).run();
        }
    }

    /** The songs of the album or artist at a position of the song list. */
    public final class LoadSongsTask extends ScreenTask {
        final int position;
        ArrayList<SongInfo> found = new ArrayList<>();

        public LoadSongsTask(int position) {
            this.position = position;
        }

        void load() {
            // Matching ignores case, as the names list merged names that differ only in case.
            String name = (sortByAlbum ? albums : artists).get(position);
            for (SongInfo song : songs) if (name.equalsIgnoreCase(sortByAlbum ? song.getAlbum() : song.getArtist())) found.add(song);
        }

        @Override
        protected void onPostExecute(Void v) {
            tracks = found;
            trackAdapter.refresh();
            trackAdapter.setSelection(0);
            // The track list's title is the chosen album or artist name.
            showList(trackListLayout, (sortByAlbum ? albums : artists).get(position), R.drawable.single_song);
        }
    }

    /** The stored playlist names, for the playlists screen or the "Select Playlist" one. */
    public final class LoadPlaylistTask extends ScreenTask {
        ArrayList<String> names;

        void load() {
            // Row 0 is "Create new", followed by the stored names; with nothing saved the list is
            // just that row.
            names = new ArrayList<>(Collections.singletonList("Create new"));
            names.addAll(new Gson().<ArrayList<String>>fromJson(playlistPrefs().getString("playlist_names", "[]"), new StringListTypeToken().getType()));
        }

        @Override
        protected void onPostExecute(Void v) {
            playlistNames = names;
            playlistAdapter.refresh();
            ((Rows) ((RecyclerView) selectPlaylistLayout).getAdapter()).refresh();
            // The tip's target, the "Create new" row, is laid out by then.
            if (playlistView.getVisibility() == View.VISIBLE) handler.postDelayed(new PlaylistShowcaseRunnable(this), 100);
        }
    }
}
