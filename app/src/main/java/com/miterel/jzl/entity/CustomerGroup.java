/*
 * Describes a group through its id, name, people count, city, bank, master, a creation Timestamp,
 * cdkey and a freeTime string. The two filling constructors differ only in whether groupId is
 * supplied. toString renders every field in one line. GroupList and GroupInfoIos both embed this
 * class, so a change to its fields changes what those wrappers carry.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class CustomerGroup implements Serializable {
    private int groupId;
    private String groupName;
    /**
     * Stored as given, not counted; nothing here keeps it in step with any list of members.
     */
    private int peopleCount;
    private String groupCity;
    private String groupBank;
    private String master;
    /**
     * java.sql.Timestamp keeps precision down to nanoseconds, and toString prints it in the JDBC
     * timestamp escape format with a fractional-seconds part.
     */
    private Timestamp addTime;
    private String cdkey;
    /**
     * Held as a String rather than a time type; this class does no parsing, so its format is
     * whatever the caller supplies.
     */
    private String freeTime;

    public CustomerGroup() {
    }

    /**
     * Leaves groupId at its default 0 until setGroupId runs; every other field is stored as
     * passed.
     */
    public CustomerGroup(String groupName, int peopleCount, String groupCity, String groupBank, String master, Timestamp addTime, String cdkey, String freeTime) {
        this.groupName = groupName;
        this.peopleCount = peopleCount;
        this.groupCity = groupCity;
        this.groupBank = groupBank;
        this.master = master;
        this.addTime = addTime;
        this.cdkey = cdkey;
        this.freeTime = freeTime;
    }

    public CustomerGroup(int groupId, String groupName, int peopleCount, String groupCity, String groupBank, String master, Timestamp addTime, String cdkey, String freeTime) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.peopleCount = peopleCount;
        this.groupCity = groupCity;
        this.groupBank = groupBank;
        this.master = master;
        this.addTime = addTime;
        this.cdkey = cdkey;
        this.freeTime = freeTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getGroupCity() {
        return groupCity;
    }

    public void setGroupCity(String groupCity) {
        this.groupCity = groupCity;
    }

    public String getGroupBank() {
        return groupBank;
    }

    public void setGroupBank(String groupBank) {
        this.groupBank = groupBank;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public Timestamp getAddTime() {
        return addTime;
    }

    public void setAddTime(Timestamp addTime) {
        this.addTime = addTime;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    @Override
    public String toString() {
        // Prints every field, cdkey included. String fields are wrapped in single quotes, and
        // string concatenation turns a null field into the text null, so an unset name shows as
        // groupName='null'.
        return "CustomerGroup{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", peopleCount=" + peopleCount +
                ", groupCity='" + groupCity + '\'' +
                ", groupBank='" + groupBank + '\'' +
                ", master='" + master + '\'' +
                ", addTime=" + addTime +
                ", cdkey='" + cdkey + '\'' +
                ", freeTime='" + freeTime + '\'' +
                '}';
    }
}
