package com.garnoto.thememusicplayer;

import androidx.appcompat.app.AppCompatActivity;

// Being written: only the class, so that the screens that start it compile.
public class MainActivity extends AppCompatActivity {
}
