/*
 * Shows the splash layout and publishes itself in the static instance field; the empty override
 * ignores back presses.
 */
package com.garnoto.thememusicplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    public static SplashScreenActivity instance;

    @Override
    public final void onBackPressed() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so instance is already non-null while the superclass setup
        // runs.
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }
}
