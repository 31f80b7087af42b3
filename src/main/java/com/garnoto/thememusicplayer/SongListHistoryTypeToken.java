/*
 * Gson TypeToken for ArrayList<SongInfo>, which keeps the list's element type at runtime for
 * deserialization.
 */
package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongInfo;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class SongListHistoryTypeToken extends TypeToken<ArrayList<SongInfo>> {
}
