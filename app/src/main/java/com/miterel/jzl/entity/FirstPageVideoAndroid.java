/*
 * Bundles six lists of Video under fixed field names as one object. Unlike the other video bundles
 * here, it does not implement Serializable, so Java object serialization of it throws
 * NotSerializableException.
 */
package com.miterel.jzl.entity;

import java.util.List;

public class FirstPageVideoAndroid {
    private List<Video> topVideo;
    private List<Video> glVideo;
    private List<Video> yxVideo;
    private List<Video> syVideo;
    private List<Video> fwVideo;
    private List<Video> qtVideo;

    /**
     * All six parameters share the type List<Video>, so their position alone decides the field:
     * topVideo, glVideo, yxVideo, syVideo, fwVideo, qtVideo.
     */
    public FirstPageVideoAndroid(List<Video> topVideo, List<Video> glVideo, List<Video> yxVideo, List<Video> syVideo, List<Video> fwVideo, List<Video> qtVideo) {
        this.topVideo = topVideo;
        this.glVideo = glVideo;
        this.yxVideo = yxVideo;
        this.syVideo = syVideo;
        this.fwVideo = fwVideo;
        this.qtVideo = qtVideo;
    }

    /**
     * Leaves every list null until its setter is called, so readers must check for null before
     * iterating.
     */
    public FirstPageVideoAndroid() {
    }

    public List<Video> getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(List<Video> topVideo) {
        this.topVideo = topVideo;
    }

    public List<Video> getGlVideo() {
        return glVideo;
    }

    public void setGlVideo(List<Video> glVideo) {
        this.glVideo = glVideo;
    }

    public List<Video> getYxVideo() {
        return yxVideo;
    }

    public void setYxVideo(List<Video> yxVideo) {
        this.yxVideo = yxVideo;
    }

    public List<Video> getSyVideo() {
        return syVideo;
    }

    public void setSyVideo(List<Video> syVideo) {
        this.syVideo = syVideo;
    }

    public List<Video> getFwVideo() {
        return fwVideo;
    }

    public void setFwVideo(List<Video> fwVideo) {
        this.fwVideo = fwVideo;
    }

    public List<Video> getQtVideo() {
        return qtVideo;
    }

    public void setQtVideo(List<Video> qtVideo) {
        this.qtVideo = qtVideo;
    }
}
