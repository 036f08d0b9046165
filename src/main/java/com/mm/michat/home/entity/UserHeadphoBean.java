package com.mm.michat.home.entity;

/**
 * 用户主页头部轮播的一页：图片，或带封面的视频。
 */
public class UserHeadphoBean {
    private boolean isvideo;
    private String headpho;
    private String videourl;

    public UserHeadphoBean() {
    }

    public UserHeadphoBean(boolean isvideo, String headpho) {
        this.isvideo = isvideo;
        this.headpho = headpho;
    }

    public UserHeadphoBean(boolean isvideo, String headpho, String videourl) {
        this.isvideo = isvideo;
        this.headpho = headpho;
        this.videourl = videourl;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getVideourl() {
        return videourl;
    }
}
