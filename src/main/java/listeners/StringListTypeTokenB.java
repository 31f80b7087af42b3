/*
 * Captures the generic type ArrayList<String> for Gson deserialisation of string lists.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeTokenB extends TypeToken<java.util.ArrayList<String>> {
}
