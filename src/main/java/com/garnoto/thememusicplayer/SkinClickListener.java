/*
 * Handles taps on the three skin choices; each listener is bound to one index and acts only when
 * the activity status is "yes". Every choice waits 100 ms, then hides the settings view, shows the
 * skin view and applies the skin by name through setSkin. It then resets the shared selection
 * indexes and title and finally stores the same name in currentSkin. Only the skin name differs
 * between the branches.
 */
package com.garnoto.thememusicplayer;

import android.os.Handler;
import android.view.View;

public final class SkinClickListener implements View.OnClickListener {
    public final MainActivity.OptionsHolder holder;
    public final int index;
    /**
     * Index 0 is "Static Colored", 1 is "Textured" and 2 is "Prime"; any other value does nothing.
     */
    public SkinClickListener(MainActivity.OptionsHolder holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        holder.activity.status = holder.activity.readStatus();
                        if (holder.activity.status.equals("yes")) {
                            if (index == 0) {
                                // switch to static colored skin
                                Handler handler = new Handler();
                                // The work runs 100 ms later on the looper of the thread that
                                // handled the click, so the tap returns before the views change.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.activity.settingsView.setVisibility(View.GONE);
                                        holder.activity.skinView.setVisibility(View.VISIBLE);

                                        // setSkin runs before currentSkin is updated, so during
                                        // that call currentSkin still holds the previous skin
                                        // name.
                                        holder.activity.setSkin("Static Colored");

                                        MainActivity.selectedPosition = 0;
                                        MainActivity.selectedSub = 0;
                                        MainActivity.selectedDetail = 0;
                                        MainActivity.titleView.setText("Skins");
                                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                        MainActivity.titleIcon.setImageResource(R.drawable.skins);

                                        // currentSkin is assigned last, with the same string
                                        // passed to setSkin; changing one string without the other
                                        // leaves currentSkin naming a skin other than the one
                                        // applied.
                                        holder.activity.currentSkin = "Static Colored";
                                    }
                                }, 100);

                            } else if (index == 1) {
                                // switch to textured skin
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.activity.settingsView.setVisibility(View.GONE);
                                        holder.activity.skinView.setVisibility(View.VISIBLE);

                                        // Same sequence as index 0, with "Textured".
                                        holder.activity.setSkin("Textured");

                                        MainActivity.selectedPosition = 0;
                                        MainActivity.selectedSub = 0;
                                        MainActivity.selectedDetail = 0;
                                        MainActivity.titleView.setText("Skins");
                                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                        MainActivity.titleIcon.setImageResource(R.drawable.skins);

                                        holder.activity.currentSkin = "Textured";
                                    }
                                }, 100);

                            } else if (index == 2) {
                                // switch to prime skin
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.activity.settingsView.setVisibility(View.GONE);
                                        holder.activity.skinView.setVisibility(View.VISIBLE);

                                        // Same sequence with "Prime"; currentSkin again follows
                                        // setSkin.
                                        holder.activity.setSkin("Prime");

                                        MainActivity.selectedPosition = 0;
                                        MainActivity.selectedSub = 0;
                                        MainActivity.selectedDetail = 0;
                                        MainActivity.titleView.setText("Skins");
                                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                        MainActivity.titleIcon.setImageResource(R.drawable.skins);

                                        holder.activity.currentSkin = "Prime";
                                    }
                                }, 100);
                            }
                        } else if (holder.activity.status.equals("no")) {
                        }
                    }
                }
