/*
 * Holds three Video lists split by category, one per field. It is only a container, and it does
 * not decide which video goes into which list.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class QiTaVideoList implements Serializable {
    private List<Video> zhsyVideo;//账号使用类
    private List<Video> ygxtVideo;//远管协同类
    private List<Video> qtVideo;//其他类

    public QiTaVideoList() {
    }

    /**
     * Stores the three list references as given, without copying or checking for null.
     */
    public QiTaVideoList(List<Video> zhsyVideo, List<Video> ygxtVideo, List<Video> qtVideo) {
        this.zhsyVideo = zhsyVideo;
        this.ygxtVideo = ygxtVideo;
        this.qtVideo = qtVideo;
    }

    public List<Video> getZhsyVideo() {
        return zhsyVideo;
    }

    public void setZhsyVideo(List<Video> zhsyVideo) {
        this.zhsyVideo = zhsyVideo;
    }

    public List<Video> getYgxtVideo() {
        return ygxtVideo;
    }

    public void setYgxtVideo(List<Video> ygxtVideo) {
        this.ygxtVideo = ygxtVideo;
    }

    public List<Video> getQtVideo() {
        return qtVideo;
    }

    public void setQtVideo(List<Video> qtVideo) {
        this.qtVideo = qtVideo;
    }
}
