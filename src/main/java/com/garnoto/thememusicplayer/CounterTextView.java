/*
 * Text view showing MainActivity.counterValue as it was at construction, drawn at 30sp in the
 * trasparent color resource; later counter changes do not update it.
 */
package com.garnoto.thememusicplayer;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class CounterTextView extends AppCompatTextView {
    public CounterTextView(Context context) {
        super(context, null);
        setText(Integer.toString(MainActivity.counterValue));
        setTextColor(getResources().getColor(R.color.trasparent));
        setTextSize(30f);


    }
}
