/*
 * Comparator for File arrays passed to Arrays.sort; it casts both raw arguments to File and
 * compares their lastModified times.
 */
package com.garnoto.thememusicplayer;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last-modified time
public final class    FileDateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        // Example: times 200 and 100 give -1, so the file with 200 sorts ahead; equal times give
        // 0.
        if (f1.lastModified() > f2.lastModified())
            return -1;
        else return f1.lastModified() < f2.lastModified() ? 1 : 0;
    }
}
