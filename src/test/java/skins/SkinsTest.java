/*
 * Robolectric tests of skin browsing and download. SkinActivity shows a dialog for each tab that
 * its retry button closes. showSkins fills a grid, and tapping an item starts the preview activity
 * with five extras. The download test runs a local HttpServer on a free port. It holds any request
 * whose path contains "original" on a latch, answers 404 for "missing", and returns a small image
 * otherwise. This keeps a download in progress while back is pressed, and lets each of the two
 * files fail in turn. Results are read from toasts and from files under the app's external files
 * folder.
 */
package skins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.garnoto.thememusicplayer.Model.ThemeItem;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.SkinActivity;
import com.garnoto.thememusicplayer.Skin_preview_Activity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkinsTest {
    /**
     * The image bytes sent as the body of every successful response.
     */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Test
    public void eachTabAnswersWithTheNoNetworkDialogAndBackCloses() {
        SkinActivity a = Robolectric.buildActivity(SkinActivity.class, new Intent()).setup().get();
        // Each of the three tabs should open a dialog when clicked, and clicking retry should
        // dismiss it.
        for (int tab : new int[] {R.id.staticid, R.id.texturted, R.id.prime}) {
            a.findViewById(tab).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.clickRetry).performClick();
            assertFalse(dialog.isShowing());
        }
        a.findViewById(R.id.backid).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void skinsShowAsGridAndTapOpensPreviewWithFiveExtras() {
        SkinActivity a = Robolectric.buildActivity(SkinActivity.class).setup().get();
        ArrayList<ThemeItem> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ThemeItem item = new ThemeItem();
            item.setName("skin" + i + ".jpg");
            // Local URLs that only need to round-trip into the preview intent's extras; nothing is
            // fetched from them.
            item.setOriginal("http://127.0.0.1:9/o" + i + ".jpg");
            item.setThumbnail("http://127.0.0.1:9/t" + i + ".jpg");
            items.add(item);
        }
        a.showSkins(items, "Prime");
        // Idling lets the RecyclerView lay out its rows. Four items in three columns make two rows
        // and four child views.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = a.findViewById(R.id.recycler_skin_id);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        // Tapping the third item, index 2, should carry that item's values into the preview
        // intent.
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Skin_preview_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("skin2.jpg", intent.getStringExtra("skin_name"));
        // Both the preview and the original extras carry the item's original URL.
        assertEquals("http://127.0.0.1:9/o2.jpg", intent.getStringExtra("skin_preview"));
        assertEquals("http://127.0.0.1:9/o2.jpg", intent.getStringExtra("skin_original"));
        assertEquals("http://127.0.0.1:9/t2.jpg", intent.getStringExtra("skin_thumbnail"));
        assertEquals("Prime", intent.getStringExtra("default_folder"));
    }

    @Test
    public void previewDownloadsOriginalThenThumbnailAndRefusesBackMeanwhile() throws Exception {
        // The server thread waits on this latch for any "original" path, so the download stays in
        // progress until countDown.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 takes a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().contains("original")) release.await();
            } catch (InterruptedException ignored) {
            }
            if (exchange.getRequestURI().getPath().contains("missing")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, PNG.length);
                exchange.getResponseBody().write(PNG);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Intent intent = new Intent().putExtra("skin_name", "sky.jpg").putExtra("skin_preview", base + "preview.png")
                .putExtra("skin_original", base + "original.png").putExtra("skin_thumbnail", base + "thumbnail.png")
                .putExtra("default_folder", "Prime");
        try {
            Skin_preview_Activity a = Robolectric.buildActivity(Skin_preview_Activity.class, intent).setup().get();
            // The shown name drops the ".jpg" extension: "sky.jpg" becomes "sky".
            assertEquals("sky", ((TextView) a.findViewById(R.id.selected_skin_name_id)).getText().toString());
            a.findViewById(R.id.downloadid).performClick();
            // Back is pressed while the original request is blocked, so the activity refuses to
            // finish and shows the waiting toast.
            a.onBackPressed();
            assertEquals("Please wait while downloading...", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            release.countDown();
            awaitToast("Theme downloaded successful.");
            File dir = a.getExternalFilesDir("/ipodtheme");
            // Files are stored under default_folder, in "original" and "thumbnail" subfolders,
            // with skin_name as the file name.
            assertTrue(new File(dir, "Prime/original/sky.jpg").length() > 0);
            assertTrue(new File(dir, "Prime/thumbnail/sky.jpg").length() > 0);
            Skin_preview_Activity again = Robolectric.buildActivity(Skin_preview_Activity.class, intent).setup().get();
            // Once both files exist, a new preview for the same name hides the Download button.
            assertEquals(View.GONE, again.findViewById(R.id.downloadid).getVisibility());
            again.findViewById(R.id.backid).performClick();
            assertTrue(again.isFinishing());

            // The original's or the thumbnail's download fails: it is told, nothing stays
            // stored, and Download is offered again.
            for (String failing : new String[] {"skin_original", "skin_thumbnail"}) {
                // Clears earlier toasts so awaitToast cannot match one left over from a previous
                // step.
                ShadowToast.reset();
                // A new skin name per case keeps the earlier files from hiding Download. The latch
                // is already released, so "skin_original.png", whose path contains "original", is
                // served at once.
                intent.putExtra("skin_name", failing + ".jpg").putExtra(failing, base + "missing.png");
                Skin_preview_Activity failed = Robolectric.buildActivity(Skin_preview_Activity.class, intent).setup().get();
                failed.findViewById(R.id.downloadid).performClick();
                awaitToast("Theme download failed.");
                // After a failure, neither file exists for that skin name, not even the one that
                // downloaded successfully.
                assertFalse(new File(dir, "Prime/original/" + failing + ".jpg").exists());
                assertFalse(new File(dir, "Prime/thumbnail/" + failing + ".jpg").exists());
                assertEquals(View.VISIBLE, failed.findViewById(R.id.downloadid).getVisibility());
                intent.putExtra(failing, base + failing + ".png");
            }
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
    }

    static void awaitToast(String text) throws InterruptedException {
        // Polls up to 200 times 25 ms, about 5 s in all, idling the main looper each time so
        // toasts posted after background downloads get shown.
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
