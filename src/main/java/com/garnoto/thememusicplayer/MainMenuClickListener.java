/*
 * Handles taps on main-menu rows by changing which screen is visible and resetting the navigation
 * state held in MainActivity's static and instance fields. Each listener is bound to one row index
 * when it is built, and onClick acts only when the activity status is "yes". Rows 0 and 2 switch
 * screens directly, and rows 1 and 3 start background load tasks that show their own results. Row
 * 4 builds the settings screen 100 ms later, and row 5 pauses playback, clears a stored flag, asks
 * for an interstitial ad and schedules an app restart.
 */
package com.garnoto.thememusicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import app.welvevan.WelveVanManager;
import listeners.NavigationAction;
import player.MediaPlayerHolder;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity.MainMenuHolder holder;
    /**
     * Row position in the main menu; only 0 to 5 have a branch, so any other value makes the click
     * do nothing.
     */
    public final int index;
    public MainMenuClickListener(MainActivity.MainMenuHolder holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        // Status is read again on every click; only "yes" leads to an action, and
                        // "no" or any other string makes the click a no-op.
                        holder.activity.status = holder.activity.readStatus();

                        if (holder.activity.status.equals("yes")) {
                            // Both mode flags are cleared for every row first, so rows 2 and 3
                            // below must set their own flag again after this point.
                            holder.activity.playlistMode = false;
                            holder.activity.songsMode = false;
                            if (index == 0) {
                                holder.activity.menuView.setVisibility(View.GONE);
                                holder.activity.clearScreens();
                                holder.activity.musicView.setVisibility(View.VISIBLE);

                                // The three shared selection indexes go back to 0 so the music
                                // screen starts from its first row.
                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                MainActivity.titleView.setText("Music");
                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.music);
                            } else if (index == 1) {
                                holder.activity.menuView.setVisibility(View.GONE);
                                // Unlike rows 0 and 2, this branch resets neither the selection
                                // indexes nor the title; it only hides the menu and starts the
                                // PrimaryListHolder task.
                                holder.activity.new PrimaryListHolder().execute();

                            } else if (index == 2) {
                                holder.activity.playlistMode = true;
                                holder.activity.menuView.setVisibility(View.GONE);
                                holder.activity.showPlaylists();
                                holder.activity.playlistView.setVisibility(View.VISIBLE);

                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                MainActivity.titleView.setText("Playlist");
                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.playlist);

                            } else if (index == 3) {
                                holder.activity.menuView.setVisibility(View.GONE);
                                holder.activity.musicView.setVisibility(View.GONE);

                                // These flags must be set before SongsLoadTask runs, because
                                // SongsLoadRunnable checks songsMode to choose between its
                                // songs-mode and plain-songs results; with songsMode true here it
                                // takes the songs-mode path.
                                holder.activity.songsMode = true;
                                holder.activity.sortByAlbum = false;
                                holder.activity.sortByArtist = false;

                                holder.activity.playlistMode = false;
                                holder.activity.groupedSongs = true;
                                holder.activity.new SongsLoadTask().execute();
                            } else if (index == 4) {
                                // The menu is hidden at once, and the settings screen is built 100
                                // ms later through a Handler on the looper of the thread that
                                // handled the click.
                                holder.activity.menuView.setVisibility(View.GONE);


                                // click the selected menu item after a short delay
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Replays a click on the main-menu row at the current
                                            // selectedPosition before the indexes are reset; any
                                            // exception from the lookup or the click is swallowed,
                                            // so the settings screen still appears.
                                            holder.activity.mainMenuAdapter.getHolder(MainActivity.selectedPosition).view.performClick();
                                        } catch (Exception e) {
                                            // ignore if click fails
                                        }

                                        // The settings rows are shown unchecked here; the skins
                                        // path in MainOptionsClickListener passes true instead.
                                        holder.activity.setSettingsChecked(false);
                                        holder.activity.settingsView.setVisibility(View.VISIBLE);

                                        MainActivity.selectedPosition = 0;
                                        MainActivity.selectedSub = 0;
                                        MainActivity.selectedDetail = 0;
                                        MainActivity.titleView.setText("Setting");
                                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                        MainActivity.titleIcon.setImageResource(R.drawable.settings);
                                    }

                                }, 100);

                            } else if (index == 5) {
                                // Row 5 resets the selection indexes first, then pauses playback
                                // only if a player exists and is playing; any exception from the
                                // player is ignored.
                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;

                                try {
                                    if (MediaPlayerHolder.player != null && MediaPlayerHolder.player.isPlaying()) {
                                        MediaPlayerHolder.player.pause();
                                    }
                                } catch (Exception e) {
                                    // ignore if media player not ready
                                }

                                // reset the stored "yes" flag
                                SharedPreferences prefs = holder.activity.getSharedPreferences(holder.activity.getString(R.string.app_name), Context.MODE_PRIVATE);
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background, so the click does not block.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("yes", false);
                                editor.apply();

                                // restart app after short delay
                                try {
                                    // restartApp runs 1200 ms after the click; an exception while
                                    // posting it is ignored.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.activity.restartApp();
                                        }
                                    }, 1200);
                                } catch (Exception e) {
                                    // ignore
                                }
                                // The interstitial is requested right after the restart is
                                // scheduled, so the request falls within the 1200 ms before
                                // restartApp runs; NavigationAction receives this listener and the
                                // value 1.
                                WelveVanManager.instance.interstitialAdHelper.showInterstitial(holder.activity, new NavigationAction(this, 1));
                            }
                        } else if (holder.activity.status.equals("no")) {
                        }
                    }
    }
