/*
 * Mutable holder for a video's path, title and duration strings, each with a setter and getter.
 * video_img has neither, so it stays null and cannot be reached through this class.
 */
package com.garnoto.thememusicplayer.Model;

public final class VideoItem {
    String video_path;
    String title;
    String video_img;
    String duration;

    public final void setVideoPath(String videoPath) {
        this.video_path = videoPath;
    }

    public final String getVideoPath() {
        return this.video_path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final String getDuration() {
        return this.duration;
    }
}
