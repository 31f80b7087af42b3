/*
 * Shows the result of a SongsLoadTask on screen, choosing the path by the activity's songsMode
 * flag. In songs mode, an empty MainActivity.songs list sends the user back to the menu with a
 * toast; otherwise the track list is shown with the first row selected. Outside songs mode the
 * track list is shown with a fixed "Songs" title.
 */
package com.garnoto.thememusicplayer;

import android.view.View;
import android.widget.Toast;

public final class SongsLoadRunnable implements Runnable {
    public final MainActivity.SongsLoadTask holder;
    public SongsLoadRunnable(MainActivity.SongsLoadTask holder){this.holder=holder;}

        @Override
        public void run() {
            // if songs mode active, show results
            if (holder.activity.songsMode) {
                // Size 0 means there is nothing to list: the loading and settings views are
                // hidden, the menu returns and the title goes back to the app name.
                if (MainActivity.songs.size() == 0) {
                    Toast.makeText(holder.activity, "Songs not found.", Toast.LENGTH_SHORT).show();
                    holder.activity.loadingView.setVisibility(View.GONE);
                    holder.activity.menuView.setVisibility(View.VISIBLE);
                    holder.activity.settingsView.setVisibility(View.GONE);
                    holder.activity.showEmptySongs();
                    MainActivity.titleView.setText("3D Pod Player");
                } else {
                    holder.activity.loadingView.setVisibility(View.GONE);
                    holder.activity.trackListLayout.setVisibility(View.VISIBLE);
                    holder.activity.showSongs();
                    // clearSelection runs before setSelection(0), so row 0 is chosen starting from
                    // a cleared selection.
                    holder.activity.trackAdapter.clearSelection();
                    holder.activity.trackAdapter.setSelection(0);

                    MainActivity.selectedPosition = 0;
                    MainActivity.selectedSub = 0;
                    MainActivity.selectedDetail = 0;
                    MainActivity.titleView.setText(holder.activity.songsTitle);
                    MainActivity.titleIcon.setVisibility(View.VISIBLE);
                    MainActivity.titleIcon.setImageResource(R.drawable.pause_new);
                }
            } else {
                holder.activity.loadingView.setVisibility(View.GONE);
                holder.activity.trackListLayout.setVisibility(View.VISIBLE);
                MainActivity.selectedPosition = 0;
                MainActivity.selectedSub = 0;
                MainActivity.selectedDetail = 0;
                holder.activity.showSongs();
                MainActivity.titleView.setText("Songs");
                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                MainActivity.titleIcon.setImageResource(R.drawable.single_song);
            }
        }
    }
