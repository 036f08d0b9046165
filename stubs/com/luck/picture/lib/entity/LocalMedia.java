/*
 * Stand-in for PictureSelector (com.luck.picture.lib.entity.LocalMedia): one picked image or video
 * file, with the paths of its compressed and cropped copies when those were made.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private String coverPath;
    private long duration;

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** A still frame of a video. */
    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** Length of a video in ms (0 for an image). */
    public long getDuration() {
        return duration;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public boolean isCut() {
        return cutPath != null;
    }
}
