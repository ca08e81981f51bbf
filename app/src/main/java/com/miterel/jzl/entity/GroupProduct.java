/*
 * Holds one product setting for a group (per the class comment, per period) as a plain value
 * object with no logic of its own. It is Serializable, so it can travel inside serialized objects
 * such as MemberProductFen, which keeps a reference to it. Instances come from one of three
 * constructors and are then read or changed through the getters and setters. The two constructors
 * that take arguments differ only in whether proId and disTime are supplied.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 每个团，每期的产品设置
 */
public class GroupProduct implements Serializable {
    /**
     * Stays 0 when an object is built with the no-arg or eleven-argument constructor, until
     * setProId is called.
     */
    private int proId;
    private String proName;
    private double proTotal;
    private String proUnits;
    private int proIntegral;
    private int groupId;
    /**
     * proStart and proEnd are plain strings, so nothing here parses them or checks that the start
     * comes before the end.
     */
    private String proStart;
    private String proEnd;
    /**
     * addTime and disTime are stored independently; neither is derived from the other, so callers
     * must keep them consistent.
     */
    private Timestamp addTime;
    private String disTime;
    private String sign;
    private String proType;
    private int propeoNum;

    /**
     * Leaves every int at 0, proTotal at 0.0 and every reference field null.
     */
    public GroupProduct() {
    }

    /**
     * Copies all thirteen values as given, with no validation or conversion.
     */
    public GroupProduct(int proId, String proName, double proTotal, String proUnits, int proIntegral, int groupId, String proStart, String proEnd, Timestamp addTime, String disTime, String sign, String proType, int propeoNum) {

        this.proId = proId;
        this.proName = proName;
        this.proTotal = proTotal;
        this.proUnits = proUnits;
        this.proIntegral = proIntegral;
        this.groupId = groupId;
        this.proStart = proStart;
        this.proEnd = proEnd;
        this.addTime = addTime;
        this.disTime = disTime;
        this.sign = sign;
        this.proType = proType;
        this.propeoNum = propeoNum;
    }

    /**
     * Omits proId and disTime, so a new object has proId 0 and disTime null until the setters are
     * called.
     */
    public GroupProduct(String proName,double proTotal, String proUnits, int proIntegral, int groupId, String proStart, String proEnd, Timestamp addTime, String sign, String proType, int propeoNum) {

        this.proName = proName;
        this.proTotal = proTotal;
        this.proUnits = proUnits;
        this.proIntegral = proIntegral;
        this.groupId = groupId;
        this.proStart = proStart;
        this.proEnd = proEnd;
        this.addTime = addTime;
        this.sign = sign;
        this.proType = proType;
        this.propeoNum = propeoNum;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public double getProTotal() {
        return proTotal;
    }

    public void setProTotal(double proTotal) {
        this.proTotal = proTotal;
    }

    public String getProUnits() {
        return proUnits;
    }

    public void setProUnits(String proUnits) {
        this.proUnits = proUnits;
    }

    public int getProIntegral() {
        return proIntegral;
    }

    public void setProIntegral(int proIntegral) {
        this.proIntegral = proIntegral;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getProStart() {
        return proStart;
    }

    public void setProStart(String proStart) {
        this.proStart = proStart;
    }

    public String getProEnd() {
        return proEnd;
    }

    public void setProEnd(String proEnd) {
        this.proEnd = proEnd;
    }

    public Timestamp getAddTime() {
        return addTime;
    }

    public void setAddTime(Timestamp addTime) {
        this.addTime = addTime;
    }

    public String getDisTime() {
        return disTime;
    }

    public void setDisTime(String disTime) {
        this.disTime = disTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getProType() {
        return proType;
    }

    public void setProType(String proType) {
        this.proType = proType;
    }

    public int getPropeoNum() {
        return propeoNum;
    }

    public void setPropeoNum(int propeoNum) {
        this.propeoNum = propeoNum;
    }
}
