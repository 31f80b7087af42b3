/*
 * Checks that PlatformRandom.defaultRandom returns a new Random on each call and that its values
 * fill the requested range.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.HashSet;
import java.util.Set;
import kotlin.random.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import random.PlatformRandom;

// Under Robolectric: kotlin.random.Random looks up android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlatformRandomTest {

    @Test
    public void defaultRandomGivesFreshSourceOfValuesInRange() {
        PlatformRandom platform = new PlatformRandom();
        Random random = platform.defaultRandom();
        assertNotSame(random, platform.defaultRandom());
        Set<Integer> seen = new HashSet<>();
        // 200 draws from three values miss one of them with chance about 3 × (2/3)^200, so the set
        // should hold exactly 0, 1 and 2.
        for (int i = 0; i < 200; i++) {
            seen.add(random.nextInt(3));
        }
        assertEquals(Set.of(0, 1, 2), seen);
    }
}
