package com.garnoto.thememusicplayer;

import java.util.ArrayList;

import typeinfo.TypeCapture;

/**
 * Type capture for a list of strings, used where generics would otherwise be erased.
 */
public final class StringListTypeToken extends TypeCapture<ArrayList<String>> {
}
