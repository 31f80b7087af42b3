/*
 * Handles taps on rows of the settings options list; each listener is bound to one row index and
 * acts only when the activity status reads "yes". The sleep timer and reset rows switch to another
 * screen and reset the shared selection indexes and title. The skins row replays a settings click
 * after 100 ms, and two rows flip a yes/no preference and then refresh the settings adapter. The
 * remaining rows hand off to the system through share or view intents, or to ClickThrottle for the
 * privacy policy.
 */
package com.garnoto.thememusicplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import util.ClickThrottle;

public final class MainOptionsClickListener implements View.OnClickListener {
    public final MainActivity.OptionsHolder holder;
    /**
     * Row position in the options list; rows 0 to 6 and 8 have branches, so row 7 and any other
     * value do nothing.
     */
    public final int index;
    public MainOptionsClickListener(MainActivity.OptionsHolder holder, int index){this.holder=holder;this.index=index;}

                    @Override
                    public void onClick(View v) {
                        // Read again on every click; with "no" or any value other than "yes" the
                        // whole handler does nothing.
                        holder.activity.status = holder.activity.readStatus();
                        if (holder.activity.status.equals("yes")) {
                            if (index == 0) {
                                // show sleep timer screen
                                holder.activity.settingsView.setVisibility(View.GONE);
                                holder.activity.sleepTimerView.setVisibility(View.VISIBLE);

                                // The selection indexes return to 0 before itemLimit is narrowed
                                // for the new screen.
                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                // itemLimit is set to 6 for the sleep timer screen.
                                MainActivity.itemLimit = 6;
                                MainActivity.titleView.setText("Sleep Timer");

                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.sleep_timer);

                            } else if (index == 1) {
                                // skins selection
                                holder.activity.settingsView.setVisibility(View.GONE);
                                // click the selected options item after a short delay
                                Handler handler = new Handler();
                                // After 100 ms, the settings row at the current selectedPosition
                                // is clicked again before the indexes are reset, so that click
                                // still sees the old position.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.activity.settingsAdapter.getHolder(MainActivity.selectedPosition).view.performClick();

                                        // Passing true here marks the skins version of the
                                        // settings list; the main-menu and reset-screen paths pass
                                        // false.
                                        holder.activity.setSettingsChecked(true);
                                        holder.activity.settingsView.setVisibility(View.VISIBLE);

                                        // skinsPending is raised together with the reset of the
                                        // indexes and title, marking the skins screen as pending.
                                        holder.activity.skinsPending = true;
                                        MainActivity.selectedPosition = 0;
                                        MainActivity.selectedSub = 0;
                                        MainActivity.selectedDetail = 0;
                                        MainActivity.titleView.setText("Skins");
                                        MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                        MainActivity.titleIcon.setImageResource(R.drawable.skins);
                                    }
                                }, 100);

                            } else if (index == 2) {
                                SharedPreferences sharedPreferences = holder.activity.getSharedPreferences("vibrate_sp", Context.MODE_PRIVATE);
                                // A missing key reads as "yes", so the first tap stores "no"; a
                                // stored value that is neither "yes" nor "no" stays unchanged, and
                                // the tap only refreshes the list.
                                String vibrate = sharedPreferences.getString("vibrate_chk", "yes");

                                if (vibrate.equals("yes")) {
                                    holder.activity.setVibrate("no");
                                } else if (vibrate.equals("no")) {
                                    holder.activity.setVibrate("yes");
                                }

                                // The refresh runs after the toggle, and it also runs when neither
                                // branch changed anything.
                                holder.activity.settingsAdapter.refresh();

                            } else if (index == 3) {
                                // show reset confirmation screen
                                holder.activity.settingsView.setVisibility(View.GONE);
                                holder.activity.resetView.setVisibility(View.VISIBLE);

                                MainActivity.selectedPosition = 0;
                                MainActivity.selectedSub = 0;
                                MainActivity.selectedDetail = 0;
                                MainActivity.titleView.setText("Reset to Default");

                                MainActivity.titleIcon.setVisibility(View.VISIBLE);
                                MainActivity.titleIcon.setImageResource(R.drawable.reset);
                                // resetDefaults runs only after the reset screen is visible and
                                // titled.
                                holder.activity.resetDefaults();

                            } else if (index == 4) {
                                SharedPreferences sharedPreferences;
                                String touchControl;
                                sharedPreferences = holder.activity.getSharedPreferences("touch_control_sp", Context.MODE_PRIVATE);
                                // Same toggle as row 2, but kept in the "touch_control_sp" file
                                // under "touch_chk"; again a missing key counts as "yes".
                                touchControl = sharedPreferences.getString("touch_chk", "yes");

                                if (touchControl.equals("yes")) {
                                    holder.activity.setTouchControl("no");
                                } else if (touchControl.equals("no")) {
                                    holder.activity.setTouchControl("yes");
                                }

                                holder.activity.settingsAdapter.refresh();

                            } else if (index == 5) {
                                // share app link
                                try {
                                    // The shared text is a fixed line followed by the store page
                                    // address built from this app's package name; any failure
                                    // while building or starting the chooser is dropped silently.
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                                    String shareText =
                                            "\nLet me recommend you this application\n\n" +
                                                    "https://play.google.com/store/apps/details?id=" +
                                                    holder.activity.getPackageName();
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    holder.activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                                } catch (Exception e) {
                                    // ignore if share fails
                                }

                            } else if (index == 6) {
                                // open play store page for this app
                                try {
                                    // The inner catch turns a missing handler for the view intent
                                    // into a short toast, and the outer catch silently drops any
                                    // other exception.
                                    try {
                                        Uri myAppLinkToMarket =
                                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                                        holder.activity.getPackageName());
                                        Intent myAppLinkToMarketIntent = new Intent(Intent.ACTION_VIEW, myAppLinkToMarket);
                                        holder.activity.startActivity(myAppLinkToMarketIntent);
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast.makeText(holder.activity, " unable to find app", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // ignore if open fails
                                }

                            } else if (index == 8) {
                                // Opening the privacy policy is handed to ClickThrottle, with the
                                // activity passed in.
                                ClickThrottle.openPrivacyPolicy(holder.activity);
                            }
                        } else if (holder.activity.status.equals("no")) {
                        }

                    }
                }
