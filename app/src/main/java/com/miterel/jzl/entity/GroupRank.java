/*
 * Pairs a CustomerGroup with that group's completion amount and completion percentage for ranking
 * lists. ProductRank holds a list of these.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class GroupRank implements Serializable{

    private CustomerGroup groupInfo;
    private double completeNum;
    private double completePercent;

    public GroupRank() {
    }

    /**
     * Stores the CustomerGroup reference itself, so later changes to that object show through
     * getGroupInfo.
     */
    public GroupRank(CustomerGroup groupInfo, double completeNum, double completePercent) {
        this.groupInfo = groupInfo;
        this.completeNum = completeNum;
        this.completePercent = completePercent;
    }

    public CustomerGroup getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(CustomerGroup groupInfo) {
        this.groupInfo = groupInfo;
    }

    public double getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(double completeNum) {
        this.completeNum = completeNum;
    }

    public double getCompletePercent() {
        return completePercent;
    }

    public void setCompletePercent(double completePercent) {
        this.completePercent = completePercent;
    }

    @Override
    public String toString() {
        // String concatenation calls groupInfo's toString, and prints "null" instead of failing
        // when groupInfo was never set.
        return "GroupRank{" +
                "groupInfo=" + groupInfo +
                ", completeNum=" + completeNum +
                ", completePercent=" + completePercent +
                '}';
    }
}
