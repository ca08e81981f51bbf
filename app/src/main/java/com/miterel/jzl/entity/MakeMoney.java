/*
 * Stores one user's money entry: a name, two day counts, a yield and an amount as doubles, a
 * creation Timestamp, a display-time string and the owning user's id and name. It does no
 * arithmetic. Every numeric value is stored exactly as passed in.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class MakeMoney implements Serializable {

    private int mmId;
    private String mmName;
    /**
     * longdays and collectdays are doubles, so fractional day values are accepted without
     * rounding.
     */
    private double longdays;
    private double collectdays;
    /**
     * oriYield and oriMoney are stored as given. Nothing in this class combines them or derives
     * one from the other.
     */
    private double oriYield;
    private double oriMoney;
    private Timestamp addTime;
    /**
     * Kept apart from addTime and never computed from it here. The eight-argument constructor
     * leaves it null.
     */
    private String disPlayTime;
    private String userId;
    private String userName;

    public MakeMoney() {
    }

    /**
     * Copies all ten values unchanged, with no validation.
     */
    public MakeMoney(int mmId, String mmName, double longdays, double collectdays, double oriYield, double oriMoney, Timestamp addTime, String disPlayTime, String userId, String userName) {
        this.mmId = mmId;
        this.mmName = mmName;
        this.longdays = longdays;
        this.collectdays = collectdays;
        this.oriYield = oriYield;
        this.oriMoney = oriMoney;
        this.addTime = addTime;
        this.disPlayTime = disPlayTime;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Omits mmId and disPlayTime, so a new object has mmId 0 and disPlayTime null until the
     * setters are called.
     */
    public MakeMoney(String mmName, double longdays, double collectdays, double oriYield, double oriMoney, Timestamp addTime,String userId,String userName) {
        this.mmName = mmName;
        this.longdays = longdays;
        this.collectdays = collectdays;
        this.oriYield = oriYield;
        this.oriMoney = oriMoney;
        this.addTime = addTime;
        this.userId = userId;
        this.userName = userName;
    }

    public int getMmId() {
        return mmId;
    }

    public void setMmId(int mmId) {
        this.mmId = mmId;
    }

    public String getMmName() {
        return mmName;
    }

    public void setMmName(String mmName) {
        this.mmName = mmName;
    }

    public double getLongdays() {
        return longdays;
    }

    public void setLongdays(double longdays) {
        this.longdays = longdays;
    }

    public double getCollectdays() {
        return collectdays;
    }

    public void setCollectdays(double collectdays) {
        this.collectdays = collectdays;
    }

    public double getOriYield() {
        return oriYield;
    }

    public void setOriYield(double oriYield) {
        this.oriYield = oriYield;
    }

    public double getOriMoney() {
        return oriMoney;
    }

    public void setOriMoney(double oriMoney) {
        this.oriMoney = oriMoney;
    }

    public Timestamp getAddTime() {
        return addTime;
    }

    public void setAddTime(Timestamp addTime) {
        this.addTime = addTime;
    }

    public String getDisPlayTime() {
        return disPlayTime;
    }

    public void setDisPlayTime(String disPlayTime) {
        this.disPlayTime = disPlayTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
