package com.mm.michat.personal.entity;

/**
 * One cell of the picture grid of the publish screens: the local file path, the cover shown (the
 * picture itself, or a video's first frame) and whether it is a video. An empty url marks the
 * "add" cell.
 */
public class AddTrendsGridBean {
    public String url;
    public String coverUrl;
    public boolean isVideo;
}
