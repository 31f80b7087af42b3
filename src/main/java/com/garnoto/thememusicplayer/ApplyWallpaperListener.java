/*
 * Handles a click on one wallpaper row. It first re-reads the activity's status, and only when
 * that is "yes" does it continue. It opens the chosen item's full image through a FileProvider URI
 * and decodes it into a bitmap. It then sets that bitmap as the activity's content background,
 * switches the shared background view's resource, and passes the path to applyWallpaper.
 */
package com.garnoto.thememusicplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public final class ApplyWallpaperListener implements View.OnClickListener {
    public final MainActivity.SkinHolder host;
    public final int index;

    /**
     * position indexes MainActivity.wallpaperItems at click time, so the list must still hold that
     * index when the click arrives, or get throws.
     */
    public ApplyWallpaperListener(MainActivity.SkinHolder holder, int position) {
        this.host = holder;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.host.activity;
        // Status is read again on each click, so a change made after the row was bound still takes
        // effect.
        activity.status = activity.readStatus();
        if (this.host.activity.status.equals("yes")) {
            String strPath = MainActivity.wallpaperItems.get(this.index).getOriginal();
            Context context = this.host.context;
            // The authority must match a FileProvider declared as the package name plus
            // ".provider", and that provider must cover the file's path; otherwise getUriForFile
            // throws.
            String authority = this.host.context.getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(context, authority, new File(strPath));
            Bitmap bitmap = null;

            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.host.context.getContentResolver(), uri);
            } catch (IOException e) {
                // On a read failure the screen is left unchanged and applyWallpaper is not called.
                e.printStackTrace();
                return;
            }

            BitmapDrawable drawable = new BitmapDrawable(this.host.activity.getResources(), bitmap);
            this.host.activity.contentView.setBackgroundDrawable(drawable);
            MainActivity.backgroundView.setBackgroundResource(R.drawable.rough_wheel);
            this.host.activity.applyWallpaper(strPath);
        } else {
            this.host.activity.status.equals("no");
        }

    }
}
