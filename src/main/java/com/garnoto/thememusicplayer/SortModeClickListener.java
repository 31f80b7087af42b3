/*
 * Handles the three sort choices on the music screen, acting only when the activity status is
 * "yes". Each choice sets the album and artist flags, hides the music view and starts a loader for
 * the album list, the artist list or all songs.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class SortModeClickListener implements View.OnClickListener {
    public final MainActivity.SortMenuHolder holder;
    public final int index;
    public SortModeClickListener(MainActivity.SortMenuHolder holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        holder.activity.status = holder.activity.readStatus();
                        if (holder.activity.status.equals("yes")) {
                            if (index == 0) {
                                // open album list
                                holder.activity.sortByAlbum = true;
                                holder.activity.sortByArtist = false;
                                holder.activity.musicView.setVisibility(View.GONE);
                                holder.activity.new SecondaryListHolder().execute();
                            } else if (index == 1) {
                                // open artist list
                                holder.activity.sortByAlbum = false;
                                holder.activity.sortByArtist = true;
                                holder.activity.musicView.setVisibility(View.GONE);
                                holder.activity.new TertiaryListHolder().execute();
                            } else if (index == 2) {
                                // show songs without album or artist filter
                                holder.activity.sortByAlbum = false;
                                holder.activity.sortByArtist = false;
                                holder.activity.musicView.setVisibility(View.GONE);
                                // songsMode isn't changed here; coming from main-menu row 0 it was
                                // set to false, so SongsLoadRunnable takes its plain "Songs"
                                // branch.
                                holder.activity.new SongsLoadTask().execute();
                            }
                        } else if (holder.activity.status.equals("no")) {
                        }
                    }
    }
