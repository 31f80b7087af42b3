package showcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import showcaselistener.DismissListener;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

/**
 * Stand-in for the showcase library (smartdevelop.ir.eram.showcaseviewlib, not served): an overlay
 * over the activity with a title and a text about a target view; a tap dismisses it and tells the
 * listener which target it was about.
 */
public final class HintView extends LinearLayout {
    public final View targetView;
    public final DismissListener listener;

    HintView(Builder builder) {
        super(builder.activity);
        targetView = builder.targetView;
        listener = builder.listener;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        // Shows only the title and text, and gravity, dismissType and pointerType go unused, where
        // the library highlights the target and honours them.
        for (String s : new String[]{builder.title, builder.contentText}) {
            TextView text = new TextView(builder.activity);
            text.setText(s);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            addView(text);
        }
        setOnClickListener(v -> dismiss());
    }

    public void show() {
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onDismiss(targetView);
    }

    public static final class Builder {
        final Activity activity;
        public View targetView;
        public String title;
        public String contentText;
        public smartdevelop.ir.eram.showcaseviewlib.config.Gravity gravity;
        public DismissType dismissType;
        public PointerType pointerType;
        public DismissListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public HintView build() {
            return new HintView(this);
        }
    }
}
