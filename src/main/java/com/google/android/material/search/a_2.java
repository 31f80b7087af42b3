package com.google.android.material.search;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.listeners.InterstitialCallback;
import com.garnoto.thememusicplayer.MainActivity;
import com.garnoto.thememusicplayer.Page6;
import com.garnoto.thememusicplayer.StartScreenActivity;

/**
 * Runs after an interstitial and opens the main screen: 2 from the guide's last page (which then
 * closes), 3 from the start screen's Start with the media permissions granted.
 */
public final class a_2 implements InterstitialCallback {
    public final Object owner;
    public final int number;

    public a_2(Object owner, int number) {
        this.owner = owner;
        this.number = number;
    }

    @Override
    public void proceed() {
        switch (number) {
            case 2: {
                Fragment fragment = ((Page6.PageClickListener) owner).fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), MainActivity.class));
                fragment.requireActivity().finish();
                break;
            }
            default: {
                StartScreenActivity activity = (StartScreenActivity) owner;
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            }
        }
    }
}
