package session;

import android.media.session.MediaSession;
import android.view.View;

import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.service.MediaPlayerService;

import player.MediaPlayerHolder;

/**
 * The framework session's transport controls (sent by the notification's actions through
 * MediaPlayerService.onStartCommand), done on MediaPlayerHolder.player and the service's playlist.
 * Next and previous wrap around the list like the service's completion listener; the main screen,
 * if open, is refreshed the way the service and MediaButtonCallback refresh it.
 */
public final class SessionCallback extends MediaSession.Callback {
    public final MediaPlayerService service;

    public SessionCallback(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        // The notification is rebuilt after start so it shows the playing state.
        MediaPlayerHolder.player.start();
        service.showNotification();
        // The main screen's static views can be absent when it is not open; any exception here is
        // dropped and playback goes on.
        try {
            MainActivity.titleView.setText(MediaPlayerService.currentTitle);
            MainActivity.titleIcon.setVisibility(View.VISIBLE);
            MainActivity.titleIcon.setImageResource(R.drawable.pause_new);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        // Paused before the notification is rebuilt, so the notification shows the paused state.
        MediaPlayerHolder.player.pause();
        service.showNotification();
        try {
            MainActivity.titleView.setText("Pause");
            MainActivity.titleIcon.setVisibility(View.VISIBLE);
            MainActivity.titleIcon.setImageResource(R.drawable.play_new);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSkipToNext() {
        // Past the last song wraps to the first: with three songs, index 2 becomes 0.
        MediaPlayerService.playlistIndex++;
        if (MediaPlayerService.playlistIndex > (MediaPlayerService.playlist.size() - 1)) {
            MediaPlayerService.playlistIndex = 0;
        }
        playCurrent();
    }

    @Override
    public void onSkipToPrevious() {
        // Before the first song wraps to the last: with three songs, index 0 becomes 2.
        MediaPlayerService.playlistIndex--;
        if (MediaPlayerService.playlistIndex < 0) {
            MediaPlayerService.playlistIndex = MediaPlayerService.playlist.size() - 1;
        }
        playCurrent();
    }

    /** Close: playback pauses, the notification goes and the service stops. */
    @Override
    public void onStop() {
        // Pausing first leaves the main screen on "Pause"; stopForeground(true) then removes the
        // notification that onPause posted.
        onPause();
        service.stopForeground(true);
        service.stopSelf();
    }

    /** Ten seconds forward. */
    @Override
    public void onFastForward() {
        // Position in milliseconds; not clamped to the song's length here.
        MediaPlayerHolder.player.seekTo(MediaPlayerHolder.player.getCurrentPosition() + 10000);
    }

    /** Ten seconds back. */
    @Override
    public void onRewind() {
        // Clamped at zero: at 4 s, rewinding seeks to 0, not -6 s.
        MediaPlayerHolder.player.seekTo(Math.max(0, MediaPlayerHolder.player.getCurrentPosition() - 10000));
    }

    private void playCurrent() {
        // The title is saved after playSong, so it is whatever playSong left in currentTitle.
        service.playSong(MediaPlayerService.playlistIndex);
        service.saveSongPosition(MediaPlayerService.currentTitle);
        service.savePlaylistPosition(MediaPlayerService.playlistIndex);
        try {
            // Clicking the main screen's update button refreshes it; when the screen is not open
            // the failure is dropped.
            MainActivity.songUpdateButton.performClick();
        } catch (Exception e) {
        }
    }
}
