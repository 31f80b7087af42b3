/*
 * Handles the two choices on the playlist navigation prompt, acting only when the activity status
 * is "yes". Both hide the empty-playlist view, show the playlist view, set playlistMode, call
 * showPlaylists and reset the shared selection indexes and title. Row 0 first applies the
 * activity's stored playlistOrder, and any other index does nothing.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class PlaylistNavClickListener implements View.OnClickListener {
    public final MainActivity.PlaylistNavHolder holder;
    /**
     * 0 applies the stored order before showing the playlists; 1 shows them without reordering.
     */
    public final int index;
    public PlaylistNavClickListener(MainActivity.PlaylistNavHolder holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        holder.activity.status = holder.activity.readStatus();
                        if (holder.activity.status.equals("yes")) {
                            if (index == 0) {
                                // apply the stored playlist order, then show playlists
                                holder.activity.playlistEmptyView.setVisibility(View.GONE);
                                holder.activity.playlistView.setVisibility(View.VISIBLE);
                                // The order is applied before playlistMode is set and before
                                // showPlaylists is called.
                                holder.activity.applyPlaylistOrder(holder.activity.playlistOrder);
                                holder.activity.playlistMode = true;
                                holder.activity.showPlaylists();
                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                MainActivity.titleView.setText("Playlist");
                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.playlist);
                            } else if (index == 1) {
                                // show playlists as they are
                                holder.activity.playlistEmptyView.setVisibility(View.GONE);
                                // Same steps as row 0 without applyPlaylistOrder, so the playlists
                                // keep whatever order they already have.
                                holder.activity.playlistView.setVisibility(View.VISIBLE);
                                holder.activity.playlistMode = true;
                                holder.activity.showPlaylists();
                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                MainActivity.titleView.setText("Playlist");
                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.playlist);
                            }

                        } else if (holder.activity.status.equals("no")) {
                        }
                    }
                }
