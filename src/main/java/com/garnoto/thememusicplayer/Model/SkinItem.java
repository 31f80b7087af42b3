/*
 * Plain mutable holder for a skin's path, name and thumbnail strings. Each field has its own
 * setter and getter, with no validation, so any field never set reads back as null.
 */
package com.garnoto.thememusicplayer.Model;

public final class SkinItem {
    String skin_path;
    String skin_name;
    String skin_thumbnail;

    public final void setSkinPath(String skinPath) {
        this.skin_path = skinPath;
    }

    public final String getSkinPath() {
        return this.skin_path;
    }

    public final void setSkinName(String skinName) {
        this.skin_name = skinName;
    }

    public final String getSkinName() {
        return this.skin_name;
    }

    public final void setSkinThumbnail(String skinThumbnail) {
        this.skin_thumbnail = skinThumbnail;
    }

    public final String getSkinThumbnail() {
        return this.skin_thumbnail;
    }
}
