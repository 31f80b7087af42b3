/*
 * Checks LocaleListCompat: equality, hash and text follow the ordered list of locales parsed from
 * comma-separated language tags, with null or empty input giving the shared EMPTY list. It also
 * checks LocaleHelper.isEquivalent, which compares two locales by language and likely script.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import compat.LocaleListCompat;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleListCompatTest {

    @Test
    public void equalityHashAndTextComeFromTheList() {
        LocaleListCompat a = LocaleListCompat.forLanguageTags("en-US,fr");
        LocaleListCompat b = LocaleListCompat.forLanguageTags("en-US,fr");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Locales print in Locale.toString form, so "en-US" appears as "en_US".
        assertEquals("[en_US,fr]", a.toString());
        // Order is part of equality, so the same locales reversed are unequal.
        assertNotEquals(a, LocaleListCompat.forLanguageTags("fr,en-US"));
        // A String with the same text is still not equal.
        assertNotEquals(a, "[en_US,fr]");
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(null));
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.forLanguageTags(""));
    }

    @Test
    public void isEquivalentComparesLikelyScripts() {
        // Same language and the same likely script, Latin, so the region difference is ignored.
        assertTrue(eq("en-US", "en-GB"));
        // Taiwan and mainland Chinese resolve to different likely scripts, so they are not
        // equivalent.
        assertFalse(eq("zh-TW", "zh-CN"));
        assertFalse(eq("en-XA", "en-US"));
        assertFalse(eq("en", "fr"));
    }

    private static boolean eq(String a, String b) {
        return LocaleListCompat.LocaleHelper.isEquivalent(Locale.forLanguageTag(a), Locale.forLanguageTag(b));
    }
}
