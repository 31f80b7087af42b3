package com.garnoto.thememusicplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit screen that Back on the start screen opens: Exit closes the app, Stay goes back.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // finishAffinity closes every activity of this task, not only this screen.
        findViewById(R.id.exitYes).setOnClickListener(view -> finishAffinity());
        // finish only leaves this screen, uncovering the one beneath.
        findViewById(R.id.exitNo).setOnClickListener(view -> finish());
    }
}
