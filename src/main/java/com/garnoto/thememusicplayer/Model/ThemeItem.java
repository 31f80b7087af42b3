/*
 * Mutable holder for a theme entry's original, thumbnail and preview paths, plus its name and id.
 * Every field starts null and is set only by its setter. The id has a setter but no getter, so it
 * cannot be read back through this class.
 */
package com.garnoto.thememusicplayer.Model;

public final class ThemeItem {
    String original;
    String thumbnail;
    String preview;
    String name;
    String id;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOriginal(String original) {
        this.original = original;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setPreview(String preview) {
        this.preview = preview;
    }

    public final String getPreview() {
        return this.preview;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
