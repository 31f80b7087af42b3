/*
 * Scan-completion callback for saved thumbnails; it ignores the path and URI it receives.
 */
package com.garnoto.thememusicplayer;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ThumbnailScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
