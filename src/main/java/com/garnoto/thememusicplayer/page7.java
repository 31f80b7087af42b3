/*
 * Fragment whose view is the fragment_page7 layout; it keeps no fields, and onCreate only calls
 * the superclass and then getArguments.
 */
package com.garnoto.thememusicplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class page7 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View rootView;
        // Passing false leaves attaching the view to the fragment's container, while the container
        // still supplies the layout params for the root.
        rootView = inflater.inflate(
                R.layout.fragment_page7, container, false);
        return rootView;
    }
}
