/*
 * Home screen. Each button's action is guarded by a check before going through the same
 * interstitial helper. Start checks the media or storage permissions for the running API level,
 * then runs either MainScreenAction or PermissionRequestAction. Skins checks connectivity, then
 * runs PermissionOrSkinsAction or shows a no-connection dialog. Share opens a plain-text chooser.
 * Back opens ExitActivity instead of closing this screen.
 */
package com.garnoto.thememusicplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import app.welvevan.WelveVanManager;
import callbacks.MainScreenAction;
import callbacks.PermissionOrSkinsAction;
import callbacks.PermissionRequestAction;
import util.ClickThrottle;
import listeners.DialogCloseClickListener;
import listeners.DialogDismissClickListener;
import util.SingleClickListener;

/**
 * Home screen with start, skins and share buttons; each action runs after an interstitial through
 * WelveVanManager.
 */
public class StartScreenActivity extends AppCompatActivity {

    /**
     * The mode the "howtouse" preferences are opened with.
     */
    public static final int defaultFlag = Context.MODE_PRIVATE;

    /**
     * Looked up once in onCreate; after that they are only used to attach listeners.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView startButton, skinButton, shareButton;

    @Override
    public final void onBackPressed() {
        // Back never finishes this activity directly; it only starts ExitActivity.
        Intent exit = new Intent(this, ExitActivity.class);
        startActivity(exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        startButton = findViewById(R.id.startid);
        skinButton = findViewById(R.id.skinid);
        shareButton = findViewById(R.id.shareid);
        // Opens the "howtouse" preferences with MODE_PRIVATE; the returned object is not kept.
        getSharedPreferences("howtouse", defaultFlag);

        startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick() {
                // Starts as true, but each branch below sets it again.
                boolean isGranted = true;
                // On API 33 and above, all four runtime permissions must be granted: video,
                // images, audio and notifications. If any one is missing, the start button routes
                // to the permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Log.d("chk_ere", "===if=");
                    if (ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        isGranted = true;
                    } else {
                        isGranted = false;
                    }
                } else {
                    Log.d("chk_ere", "===else=");
                    // Below API 33, both storage read and storage write must be granted. If either
                    // one is missing, the start button routes to the permission request.
                    if (ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.READ_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(StartScreenActivity.this,
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                    }
                    else{
                        isGranted = true;
                    }

                }

                // Both outcomes pass the same second argument 3 to their action. Only the action
                // that runs after the interstitial differs.
                if (isGranted) {
                    WelveVanManager.instance.interstitialAdHelper
                            .showInterstitial(StartScreenActivity.this, new MainScreenAction(StartScreenActivity.this, 3));
                } else {
                    WelveVanManager.instance.interstitialAdHelper.showInterstitial(StartScreenActivity.this, new PermissionRequestAction(StartScreenActivity.this, 3));
                }
            }
        });

        skinButton.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick() {
                boolean isConnected = true;
                try {
                    // getActiveNetworkInfo returns null when no network is active. requireNonNull
                    // turns that into an exception, and the catch treats it as not connected.
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo
                            = connectivityManager.getActiveNetworkInfo();
                    // A network that is still connecting counts as connected here.
                    isConnected = Objects.requireNonNull(networkInfo).isConnectedOrConnecting();
                } catch (Exception e) {
                    isConnected = false;
                } if (isConnected) {
                    WelveVanManager.instance.interstitialAdHelper
                            .showInterstitial(StartScreenActivity.this, new PermissionOrSkinsAction(StartScreenActivity.this, 4));
                } else {
                    // requestWindowFeature must run before setContentView, or Android throws when
                    // the feature is requested.
                    final Dialog dialog = new Dialog(StartScreenActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.hdcd_dialog_net);
                    dialog.setCancelable(true);
                    Window window = dialog.getWindow();
                    // The dialog spans the full screen width, and its height wraps the content.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    WindowManager.LayoutParams wlp = window.getAttributes();

                    wlp.gravity = Gravity.CENTER;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // Dims the screen behind the dialog to 0.82, which Android takes on a 0 to 1
                    // scale.
                    window.setDimAmount(0.82f);

                    // The gravity change to wlp takes effect only when the attributes are written
                    // back here.
                    window.setAttributes(wlp);

                    TextView quitButton = dialog.findViewById(R.id.clickQuit);
                    TextView retryButton = dialog.findViewById(R.id.clickRetry);

                    TextView txt = dialog.findViewById(R.id.txt);
                    txt.setText("Please check internet connection and try again...");
                    // Only one button is visible: quit is hidden and retry is relabelled "Ok".
                    // Both still get listeners.
                    quitButton.setVisibility(View.GONE);
                    retryButton.setText("Ok");
                    quitButton.setOnClickListener(new DialogDismissClickListener(dialog));
                    retryButton.setOnClickListener(new DialogCloseClickListener(dialog));
                    try {
                        // The dialog is not shown while the activity is finishing, and any failure
                        // from show is swallowed.
                        if (!StartScreenActivity.this.isFinishing()) {
                            dialog.show();
                        }
                    } catch (Exception ignored) {

                    }
                }

            }
        });

        shareButton.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick() {

                try {

                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");

                    String shareSub = "Ipod";
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    myIntent.putExtra(Intent.EXTRA_TEXT, "\nIPOD \n\nhttps://play.google.com/store/apps/details?id=com.garnoto.thememusicplayer\n\n");
                    // createChooser makes the system show the app picker on every share instead of
                    // a saved default. Any failure to start it is swallowed.
                    startActivity(Intent.createChooser(myIntent, "choose one"));

                }
                catch (Exception e){

                }


            }
        });

    }

    /**
     * Has the single-View signature that Android layout onClick handlers need; the view argument
     * is not used.
     */
    public void privacyClick(View view) {
        ClickThrottle.openPrivacyPolicy(StartScreenActivity.this);
    }

}
