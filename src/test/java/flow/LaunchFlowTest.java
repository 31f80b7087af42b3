package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Issue 3: the app's start, from the manifest's Application and launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {
    @Before
    public void setUp() throws Exception {
        FlowSupport.reset();
    }

    // Jobs 1 and 6: no config saved, no config server: the fetch fails and the flow goes on by itself
    // to the permission screen; the start command shows it and saves a screenshot.
    @Test
    public void startWithoutConfigServerReachesThePermissionScreen() throws Exception {
        File png = new File("target/test-start-screen.png");
        png.delete();
        String shown = StartApp.launch(png);
        assertTrue(shown, shown.startsWith("Shows: com.garnoto.thememusicplayer.PermissionScreenActivity\n"));
        assertTrue(shown, shown.contains("Allow"));
        assertTrue(png.length() > 0);
    }
}
