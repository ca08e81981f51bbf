/*
 * Links a user, given by string id and name, to a group through gmGroupId and to a station through
 * gmGstaionId, with an optional stationName. The four constructors fill different subsets: with or
 * without gmId, and with or without stationName.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class GroupMember implements Serializable {
    private int gmId;
    private String gmUserId;
    private String gmUserName;
    private int gmGroupId;
    /**
     * Only the int id of the station; stationName is held separately, and nothing here keeps the
     * two consistent.
     */
    private int gmGstaionId;
    private String stationName;

    /**
     * Leaves stationName null, so anything that shows a station name needs setStationName or the
     * six-argument constructor.
     */
    public GroupMember(int gmId, String gmUserId, String gmUserName, int gmGroupId, int gmGstaionId) {
        this.gmId = gmId;
        this.gmUserId = gmUserId;
        this.gmUserName = gmUserName;
        this.gmGroupId = gmGroupId;
        this.gmGstaionId = gmGstaionId;
    }

    /**
     * Omits gmId, which stays 0 until setGmId runs; stationName also stays null.
     */
    public GroupMember(String gmUserId, String gmUserName, int gmGroupId, int gmGstaionId) {
        this.gmUserId = gmUserId;
        this.gmUserName = gmUserName;
        this.gmGroupId = gmGroupId;
        this.gmGstaionId = gmGstaionId;
    }

    /**
     * The only constructor that sets all six fields.
     */
    public GroupMember(int gmId, String gmUserId, String gmUserName, int gmGroupId, int gmGstaionId, String stationName) {
        this.gmId = gmId;
        this.gmUserId = gmUserId;
        this.gmUserName = gmUserName;
        this.gmGroupId = gmGroupId;
        this.gmGstaionId = gmGstaionId;
        this.stationName = stationName;
    }

    public GroupMember() {
    }

    public int getGmId() {
        return gmId;
    }

    public void setGmId(int gmId) {
        this.gmId = gmId;
    }

    public String getGmUserId() {
        return gmUserId;
    }

    public void setGmUserId(String gmUserId) {
        this.gmUserId = gmUserId;
    }

    public int getGmGroupId() {
        return gmGroupId;
    }

    public void setGmGroupId(int gmGroupId) {
        this.gmGroupId = gmGroupId;
    }

    public int getGmGstaionId() {
        return gmGstaionId;
    }

    public void setGmGstaionId(int gmGstaionId) {
        this.gmGstaionId = gmGstaionId;
    }

    public String getGmUserName() {
        return gmUserName;
    }

    public void setGmUserName(String gmUserName) {
        this.gmUserName = gmUserName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
