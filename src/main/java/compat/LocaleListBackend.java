package compat;

/**
 * The list behind a LocaleListCompat, which takes its equality, hash and text from it.
 */
public interface LocaleListBackend {
}
