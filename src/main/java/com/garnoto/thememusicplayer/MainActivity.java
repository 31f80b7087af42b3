package com.garnoto.thememusicplayer;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Being written: only the class, so that the screens that start it compile.
public class MainActivity extends AppCompatActivity {
    public static TextView titleText;
    public static ImageView playPauseImage;
    public static int seekRestoreFlag;
    public static SeekBar seekBar;
    public static View songUpdateButton;
}
