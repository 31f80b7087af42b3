/*
 * Holds a single LocaleList and forwards equals, hashCode and toString to it, which keeps those
 * three consistent with each other.
 */
package compat;

import android.os.LocaleList;

/**
 * Backend over the platform LocaleList: equality, hash and text are the list's.
 */
public final class PlatformLocaleListBackend implements LocaleListBackend {
    public final LocaleList localeList;

    public PlatformLocaleListBackend(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        // Another backend type, or null, is never equal, so the cast below is reached only for a
        // PlatformLocaleListBackend.
        return other instanceof PlatformLocaleListBackend
                && localeList.equals(((PlatformLocaleListBackend) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
