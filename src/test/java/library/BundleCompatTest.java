/*
 * Checks that the compat put helpers store a Binder, a Size and a SizeF under their keys so the
 * plain Bundle getters read them back, and that a null bundle or null size argument ends in
 * NullPointerException.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import compat.BundleCompat;
import compat.BundleSizeCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BundleCompatTest {

    @Test
    public void putsBinderAndSizesUnderTheKey() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BundleCompat.putBinder(bundle, "b", binder);
        BundleSizeCompat.putSize(bundle, "s", new Size(3, 4));
        BundleSizeCompat.putSizeF(bundle, "f", new SizeF(1.5f, 2f));
        // assertSame requires the very Binder instance back, not an equal one.
        assertSame(binder, bundle.getBinder("b"));
        assertEquals(new Size(3, 4), bundle.getSize("s"));
        assertEquals(new SizeF(1.5f, 2f), bundle.getSizeF("f"));
        // A null key with a null Size must throw rather than store an entry.
        assertThrows(NullPointerException.class, () -> BundleSizeCompat.putSize(bundle, null, null));
        assertThrows(NullPointerException.class, () -> BundleCompat.putBinder(null, "b", binder));
    }
}
