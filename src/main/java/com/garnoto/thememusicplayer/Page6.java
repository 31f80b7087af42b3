/*
 * Guide page whose start button records that the guide was seen, then either closes the host
 * activity or asks WelveVanManager's interstitial helper to show an ad with a callback. The
 * callback depends on the remote screen number from AdConfigProvider and on whether storage
 * permissions are granted. The click handler writes three preference files before it branches.
 * Each callback receives the click listener, which carries this fragment in its fragment field.
 */
package com.garnoto.thememusicplayer;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.welvevan.WelveVanManager;
import callbacks.IndexedCallback;
import callbacks.MainScreenAction;
import callbacks.PermissionOrSkinsAction;
import config.AdConfigProvider;
import listeners.FragmentNavigationAction;
import listeners.NavigationAction;
import routing.RouteAction;

public class Page6 extends Fragment {
   /**
    * Bound in onCreateView, so it is null until the view is created.
    */
   ImageView startButton;
   public Page6(){}

    /**
     * Passing true makes the start button finish the host activity instead of requesting an
     * interstitial.
     */
    public Page6(boolean finishActivity ) {
        this.finishActivity=finishActivity;
    }

    /**
     * Defaults to false, so the no-argument constructor, which the framework uses when it
     * recreates a fragment, always gives the ad path.
     */
    boolean finishActivity=false;

    /**
     * The howtouse file, opened in onCreateView and written by the click handler.
     */
    SharedPreferences preferences;
    /**
     * Boolean key in the app-name preferences file that marks the guide as seen.
     */
    String guideSeenKey = "yes";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_page6, container, false);

        startButton=v.findViewById(R.id.startid);
        // Needs an attached activity, because getActivity() is null when the fragment is detached.
        preferences = getActivity().getSharedPreferences("howtouse", Context.MODE_PRIVATE);

        // Inside the anonymous listener, this refers to the listener, so the callbacks built below
        // reach the page through its fragment field.
        startButton.setOnClickListener(new PageClickListener(this)
        {
            @Override
            public void onClick(View v)
            {
                // howtoCheck is set on every tap; apply writes to disk asynchronously.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("howtoCheck", true);
                editor.apply();
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
                // The value is stored as the string "true", not a boolean, so readers must use
                // getString.
                getActivity().getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).edit().putString("isHowToUseShowDone", "true").apply();

                // Writes only when the flag is still unset, so later taps make no change to this
                // file.
                if (!sharedPreferences.getBoolean(guideSeenKey,false)){
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putBoolean(guideSeenKey, true);
                    editor2.apply();
                }

                requireActivity().getApplicationContext().getSharedPreferences("GlobalAdPrefs", Context.MODE_MULTI_PROCESS).edit().putString("isHowToUseShowDone", "true").apply();

                // When true, the host activity finishes and no ad or permission logic runs.
                if (finishActivity)
                {
                    requireActivity().finish();
                }
                else {
                    // Takes this branch only when app detail exists and its screen number is
                    // non-empty and all digits; any other case uses the permission-only branch
                    // below.
                    if (AdConfigProvider.getAppDetail( requireActivity().getApplicationContext()) != null && AdConfigProvider.getAppDetail(requireActivity().getApplicationContext()).getAppscreennumber() != null && !AdConfigProvider.getAppDetail(requireActivity().getApplicationContext()).getAppscreennumber().equals("") && TextUtils.isDigitsOnly(AdConfigProvider.getAppDetail( requireActivity().getApplicationContext()).getAppscreennumber())) {
                        int appOpenCount=0;
                        // isDigitsOnly does not limit length, so a value like 99999999999
                        // overflows int; the exception is caught and the count stays 0.
                        try {
                            appOpenCount=   Integer.parseInt(AdConfigProvider.getAppDetail( requireActivity().getApplicationContext()).getAppscreennumber());
                        }
                        catch (Exception e)
                        {

                            e.printStackTrace();

                        }

                        // Example: screen number 3 gives FragmentNavigationAction index 0, 1 gives
                        // IndexedCallback index 4, and 0 falls through to the permission check.
                        if(appOpenCount>=2) {
                            WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new FragmentNavigationAction(this,0));
                        }else if(appOpenCount>=1) {
                            WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new IndexedCallback(this, 4));
                        }
                        else
                        {
                            WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new MainScreenAction(this, 2));

                            boolean accessToFiles;
                            // Both read and write external storage must be granted; if either is
                            // missing, the PermissionOrSkinsAction path runs.
                            accessToFiles= (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED);

                            if (accessToFiles)
                            {
                                if (finishActivity) {
                                    requireActivity().finish();
                                }else {
                                    WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new RouteAction(this, 2));
                                }
                            }
                            else
                            {
                                WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new PermissionOrSkinsAction(this, 3));

                            }

                        }

                    }
                    else {
                        // Reached when the screen number is missing, empty or not all digits; here
                        // only file access picks the callback.
                        boolean accessToFiles;
                        accessToFiles= (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED);

                        // Granted gives NavigationAction index 2; denied gives
                        // FragmentNavigationAction index 1.
                        if (accessToFiles)
                        {

                            WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new NavigationAction(this, 2));

                        }
                        else
                        {
                            WelveVanManager.instance.interstitialAdHelper.showInterstitial(requireActivity(), new FragmentNavigationAction(this, 1));

                        }

                    }



                }



            }
        });

        return v;
    }

    /**
     * The start button's listener; the callbacks it hands to the interstitial reach the page
     * through it.
     */
    public abstract static class PageClickListener implements View.OnClickListener {
        /**
         * Set once by the constructor; the anonymous subclass in onCreateView passes the enclosing
         * Page6.
         */
        public final Page6 fragment;

        public PageClickListener(Page6 fragment) {
            this.fragment = fragment;
        }
    }
}
