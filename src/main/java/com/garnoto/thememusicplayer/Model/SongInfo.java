/*
 * Mutable record of a song's duration, title, artist, album, display name and file path, all held
 * as strings. Each field is null until its setter runs. Getters return the stored text unchanged,
 * with no parsing or checks.
 */
package com.garnoto.thememusicplayer.Model;

public final class SongInfo {
    /**
     * Kept as a string, so any numeric use such as sorting by length needs parsing by the caller
     * first.
     */
    String Duration;
    String Title;
    String Artist;
    String Album;
    String Display_Name;
    String Song_Path;

    public final void setDuration(String duration) {
        this.Duration = duration;
    }

    public final String getDuration() {
        return this.Duration;
    }

    public final void setTitle(String title) {
        this.Title = title;
    }

    public final String getTitle() {
        return this.Title;
    }

    public final void setArtist(String artist) {
        this.Artist = artist;
    }

    public final String getArtist() {
        return this.Artist;
    }

    public final void setAlbum(String album) {
        this.Album = album;
    }

    public final String getAlbum() {
        return this.Album;
    }

    public final void setDisplayName(String displayName) {
        this.Display_Name = displayName;
    }

    public final String getDisplayName() {
        return this.Display_Name;
    }

    public final String getSongPath() {
        return this.Song_Path;
    }

    public final void setSongPath(String songPath) {
        this.Song_Path = songPath;
    }
}
