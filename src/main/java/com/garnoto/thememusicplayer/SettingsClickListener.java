/*
 * Handles the two rows of the reset confirmation screen, acting only when the activity status is
 * "yes". Either row hides the reset view and, 100 ms later, replays a main-menu click at the
 * current position, shows the unchecked settings list and resets the shared selection indexes and
 * title. Row 0 also calls prepareSettings first.
 */
package com.garnoto.thememusicplayer;

import android.os.Handler;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final MainActivity.SettingsHolder holder;
    /**
     * 0 runs prepareSettings before returning to settings, and 1 returns without it; any other
     * value only hides the reset view.
     */
    public final int index;
    public SettingsClickListener(MainActivity.SettingsHolder holder, int index){this.holder=holder;this.index=index;}

                            @Override
                            public void onClick(View v) {
                                holder.activity.status = holder.activity.readStatus();
                                if (holder.activity.status.equals("yes")) {

                                    // The reset view is hidden for every index, including values
                                    // that have no branch below.
                                    holder.activity.resetView.setVisibility(View.GONE);

                                    if (index == 0) {
                                        // prepareSettings runs at once, before the delayed return,
                                        // so its effect is already in place when the settings view
                                        // becomes visible 100 ms later.
                                        holder.activity.prepareSettings();

                                        // click the selected menu item after a short delay
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The click goes to the main-menu row at
                                                // selectedPosition as it stands before the reset
                                                // below.
                                                holder.activity.mainMenuAdapter.getHolder(MainActivity.selectedPosition).view.performClick();

                                                holder.activity.setSettingsChecked(false);
                                                holder.activity.settingsView.setVisibility(View.VISIBLE);

                                                // Resetting after the replayed click keeps that
                                                // click on the row that was selected before.
                                                MainActivity.selectedPosition = 0;
                                                MainActivity.selectedSub = 0;
                                                MainActivity.selectedDetail = 0;
                                                MainActivity.titleView.setText("Setting");
                                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                                MainActivity.titleIcon.setImageResource(R.drawable.settings);
                                            }
                                        }, 100);

                                    } else if (index == 1) {

                                        // click the selected menu item after a short delay
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same delayed sequence as row 0, without the
                                                // prepareSettings call.
                                                holder.activity.mainMenuAdapter.getHolder(MainActivity.selectedPosition).view.performClick();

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
                                    }

                                } else if (holder.activity.status.equals("no")) {
                                }
                            }
                }
