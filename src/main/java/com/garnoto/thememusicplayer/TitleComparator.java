/*
 * Sorts SongInfo objects alphabetically by title, ignoring case; a null title on either side
 * throws NullPointerException.
 */
package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongInfo;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        String o1 = ((SongInfo) a).getTitle();
        String o2 = ((SongInfo) b).getTitle();
        // Example: "apple" sorts before "Banana" because case is ignored.
        return  o1.compareToIgnoreCase(o2);
    }
}
