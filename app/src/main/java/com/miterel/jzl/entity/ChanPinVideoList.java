/*
 * Groups six lists of Video under fixed field names so they can be passed on as a single
 * Serializable object. Each getter returns the stored list itself, so a caller that changes a
 * returned list changes the list held here.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class ChanPinVideoList implements Serializable {
    private List<Video> jjVideo;
    private List<Video> hjVideo;
    private List<Video> bxVideo;
    private List<Video> gjsVideo;
    private List<Video> ckVideo;
    private List<Video> xykVideo;

    /**
     * Leaves all six lists null, so a reader must check for null before iterating any list whose
     * setter was never called.
     */
    public ChanPinVideoList() {
    }

    /**
     * Every parameter is a List<Video>, so the compiler cannot catch two lists passed in the wrong
     * position; the order is jjVideo, hjVideo, bxVideo, gjsVideo, ckVideo, xykVideo.
     */
    public ChanPinVideoList(List<Video> jjVideo, List<Video> hjVideo, List<Video> bxVideo, List<Video> gjsVideo, List<Video> ckVideo, List<Video> xykVideo) {
        this.jjVideo = jjVideo;
        this.hjVideo = hjVideo;
        this.bxVideo = bxVideo;
        this.gjsVideo = gjsVideo;
        this.ckVideo = ckVideo;
        this.xykVideo = xykVideo;
    }

    public List<Video> getJjVideo() {
        return jjVideo;
    }

    public void setJjVideo(List<Video> jjVideo) {
        this.jjVideo = jjVideo;
    }

    public List<Video> getHjVideo() {
        return hjVideo;
    }

    public void setHjVideo(List<Video> hjVideo) {
        this.hjVideo = hjVideo;
    }

    public List<Video> getBxVideo() {
        return bxVideo;
    }

    public void setBxVideo(List<Video> bxVideo) {
        this.bxVideo = bxVideo;
    }

    public List<Video> getGjsVideo() {
        return gjsVideo;
    }

    public void setGjsVideo(List<Video> gjsVideo) {
        this.gjsVideo = gjsVideo;
    }

    public List<Video> getCkVideo() {
        return ckVideo;
    }

    public void setCkVideo(List<Video> ckVideo) {
        this.ckVideo = ckVideo;
    }

    public List<Video> getXykVideo() {
        return xykVideo;
    }

    public void setXykVideo(List<Video> xykVideo) {
        this.xykVideo = xykVideo;
    }
}
