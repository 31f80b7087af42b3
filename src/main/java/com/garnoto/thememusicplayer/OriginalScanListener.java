/*
 * Scan-completion callback for a saved full-size skin image; it ignores the path and URI it gets.
 */
package com.garnoto.thememusicplayer;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class OriginalScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
