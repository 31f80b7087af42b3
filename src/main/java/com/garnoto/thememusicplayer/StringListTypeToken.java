/*
 * Gson TypeToken capturing ArrayList<String>, so deserialization yields a typed string list.
 */
package com.garnoto.thememusicplayer;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
