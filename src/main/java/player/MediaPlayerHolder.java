package player;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * The one MediaPlayer that the screens, the service and the listeners share, and the video view.
 */
public final class MediaPlayerHolder {

    /**
     * Made when the class loads, so every user reaches this one instance.
     */
    public static MediaPlayer player = new MediaPlayer();
    /**
     * Null until a screen assigns it.
     */
    public static VideoView videoView;

    private MediaPlayerHolder() {
    }
}
