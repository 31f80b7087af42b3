/*
 * Wraps a platform LocaleList in a backend object and hands equality, hashing and text form to
 * that backend. forLanguageTags splits a comma-separated tag string into Locales and builds a list
 * from them, returning a shared empty instance for null or empty input. LocaleHelper decides
 * whether two locales count as equivalent by comparing language, pseudo-locale, likely script and
 * region.
 */
package compat;

import android.os.LocaleList;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleListCompat {
    public final LocaleListBackend wrapped;

    public LocaleListCompat(PlatformLocaleListBackend wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocaleListCompat)) {
            return false;
        }
        LocaleListCompat otherLocales = (LocaleListCompat) other;
        // Two wrappers are equal only when their backends are equal, and a wrapper never equals an
        // object of any other type.
        return wrapped.equals(otherLocales.wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public String toString() {
        return wrapped.toString();
    }

    public static LocaleListCompat forLanguageTags(String list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        } else {
            // A limit of -1 keeps trailing empty pieces, so "en,fr," gives three tags with an
            // empty last one, and spaces around commas are not trimmed.
            String[] tags = list.split(",", -1);
            Locale[] localeArray = new Locale[tags.length];
            for (int i = 0; i < localeArray.length; i++) {
                localeArray[i] = LocaleHelper.forLanguageTag(tags[i]);
            }
            return new LocaleListCompat(
                    new PlatformLocaleListBackend(PlatformLocaleListHelper.create(localeArray)));
        }
    }

    /**
     * A single shared list with no locales, returned for null or empty input.
     */
    public static final LocaleListCompat EMPTY = new LocaleListCompat(
            new PlatformLocaleListBackend(PlatformLocaleListHelper.create()));

    public static final class LocaleHelper {

        /**
         * These two locales only ever match themselves exactly in isEquivalent.
         */
        public static final Locale[] PSEUDO_LOCALES =
                new Locale[] { new Locale("en", "XA"), new Locale("ar", "XB") };

        public static boolean isEquivalent(Locale l1, Locale l2) {
            if (l1.equals(l2)) {
                return true;
            }
            if (!l1.getLanguage().equals(l2.getLanguage())) {
                return false;
            }
            // Pseudo-locales are only equivalent to themselves.
            for (Locale pseudo : PSEUDO_LOCALES) {
                if (pseudo.equals(l1)) {
                    return false;
                }
            }
            for (Locale pseudo : PSEUDO_LOCALES) {
                if (pseudo.equals(l2)) {
                    return false;
                }
            }
            // When likely-subtag expansion gives l1 no script, the region decides: an l1 without a
            // country matches any l2 of the same language, otherwise the countries must be equal.
            String lScript = ULocale.addLikelySubtags(ULocale.forLocale(l1)).getScript();
            if (lScript.isEmpty()) {
                String lRegion = l1.getCountry();
                return lRegion.isEmpty() || lRegion.equals(l2.getCountry());
            }
            // Otherwise both locales are expanded with likely subtags and compared only by script,
            // so differing regions still match.
            String l2MaxScript = ULocale.addLikelySubtags(ULocale.forLocale(l2)).getScript();
            return lScript.equals(l2MaxScript);
        }

        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }
    }

    public static final class PlatformLocaleListHelper {
        public static LocaleList create(Locale... list) {
            return new LocaleList(list);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
