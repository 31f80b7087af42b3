/*
 * Sorts VideoItem songs by title, ignoring case; a null item or title throws NullPointerException.
 */
package listeners;

import com.garnoto.thememusicplayer.Model.VideoItem;

public final class SongTitleComparator implements java.util.Comparator<VideoItem> {
    @Override
    public int compare(VideoItem song1, VideoItem song2) {
        return song1.getTitle().compareToIgnoreCase(song2.getTitle());
    }
}
