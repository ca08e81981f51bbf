/*
 * Holds a record tied to a group through ggGroupId, with a title, content, a Timestamp and a
 * separate displayTime string. The six-argument constructor fills every field. The four-argument
 * one leaves ggId at 0 and displayTime null.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class GroupGongGao implements Serializable {
    private int ggId;
    private int ggGroupId;
    private String ggTitle;
    private String ggContent;
    private Timestamp ggTime;
    /**
     * Independent of ggTime: nothing here derives the string from the Timestamp, so changing
     * ggTime leaves displayTime as it was.
     */
    private String displayTime;

    public GroupGongGao() {
    }

    public GroupGongGao(int ggId, int ggGroupId, String ggTitle, String ggContent, Timestamp ggTime,String displayTime) {
        this.ggId = ggId;
        this.ggGroupId = ggGroupId;
        this.ggTitle = ggTitle;
        this.ggContent = ggContent;
        this.ggTime = ggTime;
        this.displayTime = displayTime;
    }

    /**
     * Omits ggId and displayTime, so a record built this way has id 0 and a null displayTime until
     * the setters are called.
     */
    public GroupGongGao(int ggGroupId, String ggTitle, String ggContent, Timestamp ggTime) {
        this.ggGroupId = ggGroupId;
        this.ggTitle = ggTitle;
        this.ggContent = ggContent;
        this.ggTime = ggTime;
    }

    public int getGgId() {
        return ggId;
    }

    public void setGgId(int ggId) {
        this.ggId = ggId;
    }

    public int getGgGroupId() {
        return ggGroupId;
    }

    public void setGgGroupId(int ggGroupId) {
        this.ggGroupId = ggGroupId;
    }

    public String getGgTitle() {
        return ggTitle;
    }

    public void setGgTitle(String ggTitle) {
        this.ggTitle = ggTitle;
    }

    public String getGgContent() {
        return ggContent;
    }

    public void setGgContent(String ggContent) {
        this.ggContent = ggContent;
    }

    public Timestamp getGgTime() {
        return ggTime;
    }

    public void setGgTime(Timestamp ggTime) {
        this.ggTime = ggTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }
}
