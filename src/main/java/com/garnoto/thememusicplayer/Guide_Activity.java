/*
 * Sets up the guide's pager over seven fixed fragments and wires the Skip button. The pages are
 * created once in onCreate and served by position, and the last page gets a flag when the intent
 * carries "isFinish". Skip reads the saved screen number and the two storage permissions, then
 * hands the interstitial helper one of three follow-up actions.
 */
package com.garnoto.thememusicplayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import app.welvevan.WelveVanManager;
import config.AdConfigProvider;
import listeners.GuideExitAction;
import listeners.GuideNavigationAction;
import listeners.NavigationAction;

/**
 * The how-to-use guide: pages Page1 to Page5, page7, and Page6 last, whose start button ends it.
 * Opened with "isFinish" (from the main screen), Page6 and Skip only close it.
 */
public class Guide_Activity extends AppCompatActivity {
    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The list order is the page order, and getCount follows its size, so a page added here
        // shows without further changes.
        List<Fragment> pages = Arrays.asList(new Page1(), new Page2(), new Page3(), new Page4(), new Page5(), new page7(),
                getIntent().getBooleanExtra("isFinish", false) ? new Page6(true) : new Page6());
        pager = findViewById(R.id.guidePager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        findViewById(R.id.skipid).setOnClickListener(new GuideClickListener(this));
    }

    /**
     * Skip: after an interstitial, goes to the start screen for screen number 1 or more, else to the
     * main screen with file access, else to the permission screen.
     */
    public static final class GuideClickListener implements View.OnClickListener {
        public final Guide_Activity activity;

        public GuideClickListener(Guide_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Opened from the main screen, Skip closes the guide with no interstitial and no
            // navigation.
            if (activity.getIntent().getBooleanExtra("isFinish", false)) {
                activity.finish();
                return;
            }
            int screenNumber = 0;
            // Any failure leaves the number at 0: a missing detail, a null or a non-numeric value.
            // For example, "2" gives 2 and takes the start-screen branch, while "x" gives 0.
            try {
                screenNumber = Integer.parseInt(AdConfigProvider.getAppDetail(activity.getApplicationContext()).getAppscreennumber());
            } catch (Exception e) {
                // no saved or no numeric screen number: 0
            }
            // Both read and write storage must be granted; if either is missing, Skip goes to
            // GuideExitAction.
            boolean accessToFiles = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // The screen number is checked first: with 1 or more the permission result is not
            // used.
            if (screenNumber >= 1) {
                WelveVanManager.instance.interstitialAdHelper.showInterstitial(activity, new GuideNavigationAction(this, 0));
            } else if (accessToFiles) {
                WelveVanManager.instance.interstitialAdHelper.showInterstitial(activity, new NavigationAction(this, 0));
            } else {
                WelveVanManager.instance.interstitialAdHelper.showInterstitial(activity, new GuideExitAction(this));
            }
        }
    }
}
