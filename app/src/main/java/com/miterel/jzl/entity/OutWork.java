/*
 * Records one field-work entry: an address, a description, the submitting user's account and name,
 * a single string of checking-user ids, a creation Timestamp and a display date. The class
 * converts nothing. The display date and the id string are kept exactly as given.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 外勤工作记录表
 */
public class OutWork implements Serializable{
    private int owId;
    private String address;
    private String describe;
    private String userAccount;
    private String userName;
    /**
     * One String, not a collection. This class does not split or parse it, so any format it
     * follows is set by the code that fills it.
     */
    private String checkUserIds;
    private Timestamp addTime;
    /**
     * Independent of addTime and never derived from it here. The six-argument constructor leaves
     * it null.
     */
    private String displayDate;
    /**
     * Copies all eight values as given.
     */
    public OutWork(int owId, String address, String describe, String userAccount, String userName, String checkUserIds, Timestamp addTime, String displayDate) {
        this.owId = owId;
        this.address = address;
        this.describe = describe;
        this.userAccount = userAccount;
        this.userName = userName;
        this.checkUserIds = checkUserIds;
        this.addTime = addTime;
        this.displayDate = displayDate;
    }

    /**
     * Leaves owId at 0 and every reference field null.
     */
    public OutWork() {
    }

    /**
     * Omits owId and displayDate, so a new object has owId 0 and displayDate null.
     */
    public OutWork(String address, String describe, String userAccount, String userName, String checkUserIds, Timestamp addTime) {
        this.address = address;
        this.describe = describe;
        this.userAccount = userAccount;
        this.userName = userName;
        this.checkUserIds = checkUserIds;
        this.addTime = addTime;
    }

    public int getOwId() {
        return owId;
    }

    public void setOwId(int owId) {
        this.owId = owId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCheckUserIds() {
        return checkUserIds;
    }

    public void setCheckUserIds(String checkUserIds) {
        this.checkUserIds = checkUserIds;
    }

    public Timestamp getAddTime() {
        return addTime;
    }

    public void setAddTime(Timestamp addTime) {
        this.addTime = addTime;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
