package flow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): does the host's part at process start (creates the manifest's
 * lifecycle provider), launches the manifest's launcher activity with the manifest's Application,
 * runs the main looper and follows each screen the app opens, then prints the screen that shows
 * and its text and saves target/start-screen.png. Run it with
 * mvn -B test -Dtest=StartApp [-Dadconfig.url=http://127.0.0.1:8585/]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Read before the reset and written back after it, so a value given with -Dadconfig.url is
        // in force when the process starts.
        String url = System.getProperty("adconfig.url");
        FlowSupport.reset();
        if (url != null) {
            System.setProperty("adconfig.url", url);
        }
        FlowSupport.startProcess();
        System.out.println(launch(new File("target/start-screen.png")));
    }

    /** Returns "Shows: <activity class>" and the texts of the screen and of a dialog over it. */
    static String launch(File png) throws Exception {
        // One-element array so the lambda below can assign the next intent; a plain local would
        // have to be effectively final.
        Intent[] next = {FlowSupport.app().getPackageManager().getLaunchIntentForPackage(FlowSupport.app().getPackageName())};
        Activity shown = null;
        // Each pass builds the activity an intent names and runs the looper until that activity
        // starts another; the last one built is the screen that shows.
        while (next[0] != null) {
            shown = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            next[0] = null;
            FlowSupport.runUntil(() -> (next[0] = shadowOf(FlowSupport.app()).getNextStartedActivity()) != null);
        }
        StringBuilder out = new StringBuilder("Shows: " + shown.getClass().getName());
        texts(shown.getWindow().getDecorView(), out);
        // The latest dialog may already be dismissed, so only a showing one is listed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\nDialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        View root = shown.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must be laid out
        // by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(png)) {
            // PNG is lossless; the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        return out.append("\nScreenshot: ").append(png.getPath()).toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Buttons are TextViews too. isShown also checks every ancestor, so text under a hidden
        // parent is left out, as are empty texts.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        // Depth-first, so texts come out in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
