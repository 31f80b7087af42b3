package listeners;

import com.garnoto.thememusicplayer.Model.VideoItem;

/**
 * Orders by title ignoring case; a null item or null title on the left throws.
 */
public final class SongTitleComparator implements java.util.Comparator<VideoItem> {
    @Override
    public int compare(VideoItem singer1, VideoItem singer2) {
        return singer1.getTitle().compareToIgnoreCase(singer2.getTitle());
    }
}
