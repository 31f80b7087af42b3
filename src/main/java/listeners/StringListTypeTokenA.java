package listeners;

import generics.TypeHolder;

/**
 * Captures ArrayList<String> as a generic type through subclassing.
 */
public final class StringListTypeTokenA extends TypeHolder<java.util.ArrayList<String>> {
}
