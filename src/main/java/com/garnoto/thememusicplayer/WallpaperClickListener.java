/*
 * Applies the tapped wallpaper as the player background when the activity status is "yes". It
 * turns the wallpaper's file path into a content URI through FileProvider and decodes that into a
 * bitmap. It then sets the bitmap as the background, resets the volume button's background and
 * passes the path to applyWallpaper.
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

public final class WallpaperClickListener implements View.OnClickListener {
    public final MainActivity.SkinHolder holder;
    public final int index;
    public WallpaperClickListener(MainActivity.SkinHolder holder, int index){this.holder=holder;this.index=index;}
                @Override
                public void onClick(View v) {
                    holder.activity.status = holder.activity.readStatus();
                    if (holder.activity.status.equals("yes")){
                        // read selected wallpaper path
                        String imagePath = MainActivity.wallpapers.get(index).getPath();
                        Context context = holder.context;
                        // The authority is the package name plus ".provider";
                        // FileProvider.getUriForFile needs a provider declared with that authority
                        // whose paths cover the file, or it throws.
                        String auth = context.getPackageName() + ".provider";
                        File newFile = new File(imagePath);
                        Uri contentUri = FileProvider.getUriForFile(context, auth, newFile);

                        Bitmap bitmap = null;
                        try {
                            // If reading or decoding fails, the background and the saved path stay.
                            bitmap = MediaStore.Images.Media.getBitmap(holder.context.getContentResolver(), contentUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        // show the chosen image as background
                        BitmapDrawable drawable = new BitmapDrawable(holder.activity.getResources(), bitmap);
                        holder.activity.backgroundView.setBackgroundDrawable(drawable);
                        MainActivity.volumeButtonView.setBackgroundResource(R.drawable.button);

                        // applyWallpaper is reached only when decoding succeeded, after the new
                        // background is already shown.
                        holder.activity.applyWallpaper(imagePath);
                    }
                    else if (holder.activity.status.equals("no"))
                    {

                    }
                }
            }
