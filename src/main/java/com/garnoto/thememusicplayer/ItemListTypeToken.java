package com.garnoto.thememusicplayer;

import com.garnoto.thememusicplayer.Model.SongEntry;

import java.util.ArrayList;

import typeinfo.TypeCapture;

/**
 * Type capture for a song entry list, used where generics would otherwise be erased.
 */
public final class ItemListTypeToken extends TypeCapture<ArrayList<SongEntry>> {
}
