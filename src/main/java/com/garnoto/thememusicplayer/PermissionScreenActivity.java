/*
 * The activity builds one PermissionScreenHolder at construction and hands it to the Allow button.
 * A click makes the holder request this version's permission set through its owner, and the system
 * answers in onRequestPermissionsResult. Navigation happens only when every returned result is
 * granted and at least one result came back.
 */
package com.garnoto.thememusicplayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import permission.PermissionCallback;

/**
 * Asks for the media and notification permissions (storage below Android 13). Once all are
 * granted, PermissionGrantedNavigator opens the main screen; while refused the screen stays and
 * Allow asks again.
 */
public class PermissionScreenActivity extends AppCompatActivity {
    public final PermissionScreenHolder holder = new PermissionScreenHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_screen);
        // Set after setContentView, since the button exists only once the layout is inflated.
        findViewById(R.id.allowid).setOnClickListener(holder);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any refused entry stops here: for {GRANTED, DENIED} the loop returns at the second
        // element, leaving the screen up for another tap.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty result array passes the loop untouched, so this check keeps an interrupted
        // request from navigating.
        if (grantResults.length > 0) {
            PermissionCallback callback = new PermissionGrantedNavigator(holder);
            callback.navigateToMain();
        }
    }

    /**
     * The Allow button: asks for the permissions of this Android version.
     */
    public static final class PermissionScreenHolder implements View.OnClickListener {
        public final PermissionScreenActivity owner;

        public PermissionScreenHolder(PermissionScreenActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 1; the answer is delivered to the owner's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(owner, permissions, 1);
        }
    }
}
