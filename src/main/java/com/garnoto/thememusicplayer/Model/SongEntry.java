/*
 * Mutable record of one song's title, artist, album, display name, file path and duration, all
 * held as strings. Every field starts null and changes only through its setter. No getter converts
 * or validates, so each value comes back in exactly the form the caller stored.
 */
package com.garnoto.thememusicplayer.Model;

public final class SongEntry {
    String Title;
    String Artist;
    /**
     * Stored as text, not a number, so callers must parse it themselves before comparing or adding
     * durations.
     */
    String Duration;
    String Album;
    String Display_Name;
    String Song_Path;


    public final String getAlbum() {
        return this.Album;
    }

    public final void setAlbum(String album) {
        this.Album = album;
    }

    public final String getArtist() {
        return this.Artist;
    }

    public final void setArtist(String artist) {
        this.Artist = artist;
    }

    public final String getDisplayName() {
        return this.Display_Name;
    }

    public final void setDisplayName(String displayName) {
        this.Display_Name = displayName;
    }

    public final String getDuration() {
        return this.Duration;
    }

    public final void setDuration(String duration) {
        this.Duration = duration;
    }

    public final String getSongPath() {
        return this.Song_Path;
    }

    public final void setSongPath(String songPath) {
        this.Song_Path = songPath;
    }

    public final String getTitle() {
        return this.Title;
    }

    public final void setTitle(String title) {
        this.Title = title;
    }
}
