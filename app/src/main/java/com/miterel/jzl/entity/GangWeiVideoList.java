/*
 * Groups six lists of Video under fixed field names so they can be passed on as one Serializable
 * object. Getters return the stored list references, so a change to a returned list is visible to
 * every other holder of this object.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class GangWeiVideoList implements Serializable {
    private List<Video> wdfzrVideo;
    private List<Video> lcjlVideo;
    private List<Video> dgywVideo;
    private List<Video> dtjlVideo;
    private List<Video> gyVideo;
    private List<Video> gdVideo;

    /**
     * All six lists start null; only the setters or the other constructor fill them.
     */
    public GangWeiVideoList() {
    }

    /**
     * Parameters share the type List<Video>, so a misordered call still compiles; the order is
     * wdfzrVideo, lcjlVideo, dgywVideo, dtjlVideo, gyVideo, gdVideo.
     */
    public GangWeiVideoList(List<Video> wdfzrVideo, List<Video> lcjlVideo, List<Video> dgywVideo, List<Video> dtjlVideo, List<Video> gyVideo, List<Video> gdVideo) {
        this.wdfzrVideo = wdfzrVideo;
        this.lcjlVideo = lcjlVideo;
        this.dgywVideo = dgywVideo;
        this.dtjlVideo = dtjlVideo;
        this.gyVideo = gyVideo;
        this.gdVideo = gdVideo;
    }

    public List<Video> getWdfzrVideo() {
        return wdfzrVideo;
    }

    public void setWdfzrVideo(List<Video> wdfzrVideo) {
        this.wdfzrVideo = wdfzrVideo;
    }

    public List<Video> getLcjlVideo() {
        return lcjlVideo;
    }

    public void setLcjlVideo(List<Video> lcjlVideo) {
        this.lcjlVideo = lcjlVideo;
    }

    public List<Video> getDgywVideo() {
        return dgywVideo;
    }

    public void setDgywVideo(List<Video> dgywVideo) {
        this.dgywVideo = dgywVideo;
    }

    public List<Video> getDtjlVideo() {
        return dtjlVideo;
    }

    public void setDtjlVideo(List<Video> dtjlVideo) {
        this.dtjlVideo = dtjlVideo;
    }

    public List<Video> getGyVideo() {
        return gyVideo;
    }

    public void setGyVideo(List<Video> gyVideo) {
        this.gyVideo = gyVideo;
    }

    public List<Video> getGdVideo() {
        return gdVideo;
    }

    public void setGdVideo(List<Video> gdVideo) {
        this.gdVideo = gdVideo;
    }
}
