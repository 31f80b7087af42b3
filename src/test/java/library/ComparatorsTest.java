package library;

import static org.junit.Assert.assertEquals;

import com.garnoto.thememusicplayer.FileDateComparator;
import com.garnoto.thememusicplayer.LastModifiedComparator;
import com.garnoto.thememusicplayer.Model.SongInfo;
import com.garnoto.thememusicplayer.Model.VideoItem;
import com.garnoto.thememusicplayer.TitleComparator;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import listeners.CaseInsensitiveComparator;
import listeners.IgnoreCaseComparator;
import listeners.SongTitleComparator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComparatorsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void stringComparatorsIgnoreCase() {
        for (Comparator<String> c : List.of(new CaseInsensitiveComparator(), new IgnoreCaseComparator())) {
            assertEquals(Arrays.asList("apple", "Banana", "cherry"), sorted(c, "cherry", "apple", "Banana"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void titleComparatorsIgnoreCase() {
        SongInfo b = new SongInfo();
        b.setTitle("beta");
        SongInfo a = new SongInfo();
        a.setTitle("Alpha");
        assertEquals(Arrays.asList(a, b), sorted(new TitleComparator(), b, a));
        VideoItem y = new VideoItem();
        y.setTitle("yes");
        VideoItem x = new VideoItem();
        x.setTitle("X-ray");
        assertEquals(Arrays.asList(x, y), sorted(new SongTitleComparator(), y, x));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fileComparatorsPutNewestFirst() throws Exception {
        File old = tmp.newFile("old");
        old.setLastModified(1_000_000L);
        File fresh = tmp.newFile("new");
        fresh.setLastModified(9_000_000L);
        for (Comparator c : List.of(new FileDateComparator(), new LastModifiedComparator())) {
            assertEquals(Arrays.asList(fresh, old), sorted(c, old, fresh));
            assertEquals(0, c.compare(old, old));
        }
    }

    @SafeVarargs
    private static <T> List<T> sorted(Comparator<T> c, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.sort(c);
        return list;
    }
}
