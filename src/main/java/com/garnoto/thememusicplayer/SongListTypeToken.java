/*
 * Gson TypeToken for ArrayList<SongInfo>; the subclass keeps the generic type that erasure would
 * otherwise drop.
 */
package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongInfo;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class SongListTypeToken extends TypeToken<ArrayList<SongInfo>> {
}
