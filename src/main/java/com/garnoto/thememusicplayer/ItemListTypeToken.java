/*
 * Gson TypeToken capturing ArrayList<SongEntry>, so deserialized lists keep their element type
 * despite erasure.
 */
package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongEntry;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ItemListTypeToken extends TypeToken<ArrayList<SongEntry>> {
}
