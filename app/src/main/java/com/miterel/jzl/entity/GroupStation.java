/*
 * Describes one station entry in a group's numbered station list: an id, a name, a nick, a root
 * value and the id of the group it belongs to. It is a Serializable value holder with no behaviour
 * beyond its accessors.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 小组编号列表
 */
public class GroupStation implements Serializable{
    /**
     * Stays 0 when the four-argument or no-arg constructor is used, until setGsId is called.
     */
    private int gsId;
    private String gsName;
    private String gsNick;
    private int gsRoot;
    /**
     * Stores only the group id as an int, not a group object, so looking up the group is left to
     * the caller.
     */
    private int gsgroupId;

    /**
     * Takes gsId first. The remaining parameters are in the same order as in the four-argument
     * constructor.
     */
    public GroupStation(int gsId,String gsName, String gsNick, int gsRoot, int gsgroupId) {
        this.gsId = gsId;
        this.gsName = gsName;
        this.gsNick = gsNick;
        this.gsRoot = gsRoot;
        this.gsgroupId = gsgroupId;
    }

    /**
     * Omits gsId, leaving it 0.
     */
    public GroupStation(String gsName, String gsNick, int gsRoot, int gsgroupId) {
        this.gsName = gsName;
        this.gsNick = gsNick;
        this.gsRoot = gsRoot;
        this.gsgroupId = gsgroupId;
    }

    public GroupStation() {
    }

    public int getGsId() {
        return gsId;
    }

    public void setGsId(int gsId) {
        this.gsId = gsId;
    }

    public String getGsName() {
        return gsName;
    }

    public void setGsName(String gsName) {
        this.gsName = gsName;
    }

    public int getGsRoot() {
        return gsRoot;
    }

    public void setGsRoot(int gsRoot) {
        this.gsRoot = gsRoot;
    }

    public int getGsgroupId() {
        return gsgroupId;
    }

    public void setGsgroupId(int gsgroupId) {
        this.gsgroupId = gsgroupId;
    }

    public String getGsNick() {
        return gsNick;
    }

    public void setGsNick(String gsNick) {
        this.gsNick = gsNick;
    }
}
