/*
 * Gives Gson the generic ArrayList<SongInfo> type needed to deserialize the saved playlist.
 */
package com.garnoto.thememusicplayer.service;

import com.garnoto.thememusicplayer.Model.SongInfo;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class PlaylistTypeToken extends TypeToken<ArrayList<SongInfo>> {
}
