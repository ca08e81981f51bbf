/*
 * Groups four lists of Video under fixed field names as one Serializable object. Each getter hands
 * back the stored reference itself, and the empty constructor leaves all four lists null.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class GongJuVideoList implements Serializable {
    private List<Video> wordVideo;
    private List<Video> excelVideo;
    private List<Video> pptVideo;
    private List<Video> cntsgjVideo;

    public GongJuVideoList() {
    }

    /**
     * All four parameters are List<Video>, so the order wordVideo, excelVideo, pptVideo,
     * cntsgjVideo is enforced only by position.
     */
    public GongJuVideoList(List<Video> wordVideo, List<Video> excelVideo, List<Video> pptVideo, List<Video> cntsgjVideo) {
        this.wordVideo = wordVideo;
        this.excelVideo = excelVideo;
        this.pptVideo = pptVideo;
        this.cntsgjVideo = cntsgjVideo;
    }

    public List<Video> getWordVideo() {
        return wordVideo;
    }

    public void setWordVideo(List<Video> wordVideo) {
        this.wordVideo = wordVideo;
    }

    public List<Video> getExcelVideo() {
        return excelVideo;
    }

    public void setExcelVideo(List<Video> excelVideo) {
        this.excelVideo = excelVideo;
    }

    public List<Video> getPptVideo() {
        return pptVideo;
    }

    public void setPptVideo(List<Video> pptVideo) {
        this.pptVideo = pptVideo;
    }

    public List<Video> getCntsgjVideo() {
        return cntsgjVideo;
    }

    public void setCntsgjVideo(List<Video> cntsgjVideo) {
        this.cntsgjVideo = cntsgjVideo;
    }
}
