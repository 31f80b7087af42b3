/*
 * Handles taps in the playlist picker, acting only when the activity status is "yes". Row 0 clears
 * the current playlist selection, refreshes the list and sets itemLimit to the list's size. Any
 * other row selects the playlist with that name and switches to the playlist screen.
 */
package com.garnoto.thememusicplayer;

import android.view.View;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final MainActivity.PlaylistHolder2 holder;
    public final int index;
    public PlaylistItemClickListener(MainActivity.PlaylistHolder2 holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        holder.activity.status = holder.activity.readStatus();
                        if (holder.activity.status.equals("yes")) {
                            // The name is looked up for every row, row 0 included, so index must
                            // be a valid position in playlistNames.
                            String playlistName = holder.activity.playlistNames.get(index);
                            if (index == 0) {
                                holder.activity.clearPlaylistSelection();
                                holder.activity.playlistAdapter.refresh();
                                // itemLimit is updated after refresh so it matches the list as
                                // it now stands.
                                MainActivity.itemLimit = holder.activity.playlistNames.size();
                            } else {
                                // open selected playlist
                                holder.activity.selectPlaylist(playlistName);
                                // After selectPlaylist, the picker layout is hidden and the same
                                // setup as main-menu row 2 follows: the mode and sort flags are
                                // set, the menu is hidden, the playlists are shown, and the
                                // indexes and title are reset.
                                holder.activity.selectPlaylistLayout.setVisibility(View.GONE);

                                holder.activity.playlistMode = true;
                                holder.activity.songsMode = false;
                                holder.activity.sortByAlbum = false;
                                holder.activity.sortByArtist = false;
                                holder.activity.menuView.setVisibility(View.GONE);
                                holder.activity.showPlaylists();
                                holder.activity.playlistView.setVisibility(View.VISIBLE);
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
