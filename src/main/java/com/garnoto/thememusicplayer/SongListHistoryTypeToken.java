package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongInfo;

import java.util.ArrayList;

import typeinfo.TypeCapture;

/**
 * Type capture for a song info list, kept as a separate token type.
 */
public final class SongListHistoryTypeToken extends TypeCapture<ArrayList<SongInfo>> {
}
