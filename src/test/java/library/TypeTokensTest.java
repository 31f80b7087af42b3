package library;

import static org.junit.Assert.assertEquals;

import com.garnoto.thememusicplayer.ItemListTypeToken;
import com.garnoto.thememusicplayer.Model.SongEntry;
import com.garnoto.thememusicplayer.Model.SongInfo;
import com.garnoto.thememusicplayer.SongListCacheTypeToken;
import com.garnoto.thememusicplayer.SongListHistoryTypeToken;
import com.garnoto.thememusicplayer.SongListTypeToken;
import com.garnoto.thememusicplayer.StringListTypeToken;
import com.garnoto.thememusicplayer.service.PlaylistTypeToken;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import listeners.StringListTypeTokenA;
import listeners.StringListTypeTokenB;
import listeners.StringListTypeTokenC;
import listeners.StringListTypeTokenD;
import org.junit.Test;

public class TypeTokensTest {

    @Test
    public void eachTokenCarriesItsListType() {
        Type songs = list(SongInfo.class);
        Type strings = list(String.class);
        assertEquals(list(SongEntry.class), new ItemListTypeToken().getType());
        for (TypeToken<?> t : List.of(new SongListTypeToken(), new SongListCacheTypeToken(),
                new SongListHistoryTypeToken(), new PlaylistTypeToken())) {
            assertEquals(songs, t.getType());
        }
        for (TypeToken<?> t : List.of(new StringListTypeToken(), new StringListTypeTokenA(),
                new StringListTypeTokenB(), new StringListTypeTokenC(), new StringListTypeTokenD())) {
            assertEquals(strings, t.getType());
        }
    }

    private static Type list(Class<?> element) {
        return TypeToken.getParameterized(ArrayList.class, element).getType();
    }
}
