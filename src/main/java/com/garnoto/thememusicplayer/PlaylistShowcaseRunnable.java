/*
 * Shows a one-time walkthrough hint that points at the create-playlist button; it runs with the
 * LoadPlaylistTask whose activity it reads. A boolean stored under the activity's showcaseKey
 * records whether the hint was already shown. The first run sets that flag, builds a HintView
 * through its Builder, shows it and then calls showCreatePlaylistTip.
 */
package com.garnoto.thememusicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import listeners.ImmersiveRestoreClickListener;
import showcase.HintView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

public final class PlaylistShowcaseRunnable implements Runnable {
    public final MainActivity.LoadPlaylistTask holder;
    public PlaylistShowcaseRunnable(MainActivity.LoadPlaylistTask holder){this.holder=holder;}

            @Override
            public void run() {
                // show the create-playlist walkthrough tip only once
                SharedPreferences sp = holder.activity.getSharedPreferences("createplaylist_showcase", Context.MODE_PRIVATE);
                // A missing key reads as false, so only the first run gets in; the flag is written
                // before the hint is built, so a failure while showing still counts as shown.
                if (!sp.getBoolean(holder.activity.showcaseKey, false)) {
                    SharedPreferences.Editor se = sp.edit();
                    se.putBoolean(holder.activity.showcaseKey, true);
                    se.apply();

                    // showcaseActive is a static flag, set before the system UI is made visible
                    // for the hint.
                    MainActivity.showcaseActive = true;
                    holder.activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_VISIBLE
                    );

                    holder.activity.showcaseBuilder = new HintView.Builder(holder.activity);
                    holder.activity.showcaseBuilder.title = "Create playlist";
                    holder.activity.showcaseBuilder.contentText = "Tap on Create new for new playlist.";
                    holder.activity.showcaseBuilder.gravity = Gravity.center;
                    holder.activity.showcaseBuilder.dismissType = DismissType.anywhere;
                    holder.activity.showcaseBuilder.pointerType = PointerType.circle;
                    // The hint targets the static createPlaylistButton, so that button must
                    // already exist when this runs.
                    holder.activity.showcaseBuilder.targetView = MainActivity.createPlaylistButton;
                    holder.activity.showcaseBuilder.listener = new ImmersiveRestoreClickListener(holder.activity);

                    holder.activity.showcaseView = holder.activity.showcaseBuilder.build();
                    holder.activity.showcaseView.show();

                    holder.activity.showCreatePlaylistTip();
                }
            }
        }
