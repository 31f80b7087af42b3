/*
 * Sorts File objects newest first by lastModified time; arguments that are not Files throw
 * ClassCastException.
 */
package com.garnoto.thememusicplayer;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        long o1 = ((File) a).lastModified();
        long o2 = ((File) b).lastModified();
        // Example: times 200 and 100 return -1, so the file modified at 200 sorts first.
        if (o1 > o2) {
            return -1;
        } else if (o1 < o2) {
            return 1;
        } else {
            return 0;
        }
    }
}
