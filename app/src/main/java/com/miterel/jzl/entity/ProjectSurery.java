/*
 * Stores one survey setting: a title, a survey URL, a code URL, the owning user's id, a show flag,
 * a creation Timestamp and a display-time string. Both URLs are plain strings with no parsing or
 * checks. A record made with the five-argument constructor starts hidden because isShow defaults
 * to 0.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/***
 *  项目调查表设置表
 */
public class ProjectSurery implements Serializable{
    private int psId;
    private String psTitle;
    private String psUrl;
    private String codeUrl;
    private String psUserId;
    /**0未展示 1展示*/
    private int isShow;
    /**
     * Held apart from disTime. Neither is derived from the other in this class.
     */
    private Timestamp addTimestamp;
    private String disTime;

    /**
     * Copies all eight values. isShow is taken as passed, and nothing limits it to 0 or 1.
     */
    public ProjectSurery(int psId, String psTitle, String psUrl, String codeUrl,String psUserId, int isShow, Timestamp addTimestamp, String disTime) {
        this.psId = psId;
        this.psTitle = psTitle;
        this.psUrl = psUrl;
        this.codeUrl = codeUrl;
        this.psUserId = psUserId;
        this.isShow = isShow;
        this.addTimestamp = addTimestamp;
        this.disTime = disTime;
    }

    /**
     * Omits psId, isShow and disTime, so a new object has psId 0, isShow 0 (not shown) and disTime
     * null.
     */
    public ProjectSurery(String psTitle, String psUrl,String codeUrl, String psUserId, Timestamp addTimestamp) {
        this.psTitle = psTitle;
        this.psUrl = psUrl;
        this.codeUrl = codeUrl;
        this.psUserId = psUserId;
        this.addTimestamp = addTimestamp;
    }

    /**
     * Leaves psId and isShow at 0 and every reference field null.
     */
    public ProjectSurery() {
    }

    public int getPsId() {
        return psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public String getPsTitle() {
        return psTitle;
    }

    public void setPsTitle(String psTitle) {
        this.psTitle = psTitle;
    }

    public String getPsUrl() {
        return psUrl;
    }

    public void setPsUrl(String psUrl) {
        this.psUrl = psUrl;
    }

    public String getPsUserId() {
        return psUserId;
    }

    public void setPsUserId(String psUserId) {
        this.psUserId = psUserId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public Timestamp getAddTimestamp() {
        return addTimestamp;
    }

    public void setAddTimestamp(Timestamp addTimestamp) {
        this.addTimestamp = addTimestamp;
    }

    public String getDisTime() {
        return disTime;
    }

    public void setDisTime(String disTime) {
        this.disTime = disTime;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
