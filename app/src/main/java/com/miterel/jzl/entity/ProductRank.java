/*
 * Summarises one product across groups: its name, an overall completion amount and percentage, and
 * a list of GroupRank entries, one per group. The totals are plain fields and are not computed
 * from groupRank here.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class ProductRank implements Serializable{

    private String productName;
    /**
     * allCompleteNum and allCompletePercent are stored as given, so nothing guarantees they match
     * the entries in groupRank.
     */
    private double allCompleteNum;
    private double allCompletePercent;
    private List<GroupRank> groupRank;

    public ProductRank() {
    }

    /**
     * Stores the GroupRank list reference unchanged.
     */
    public ProductRank(String productName, double allCompleteNum, double allCompletePercent, List<GroupRank> groupRank) {
        this.productName = productName;
        this.allCompleteNum = allCompleteNum;
        this.allCompletePercent = allCompletePercent;
        this.groupRank = groupRank;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<GroupRank> getGroupRank() {
        return groupRank;
    }

    public void setGroupRank(List<GroupRank> groupRank) {
        this.groupRank = groupRank;
    }

    public double getAllCompleteNum() {
        return allCompleteNum;
    }

    public void setAllCompleteNum(double allCompleteNum) {
        this.allCompleteNum = allCompleteNum;
    }

    public double getAllCompletePercent() {
        return allCompletePercent;
    }

    public void setAllCompletePercent(double allCompletePercent) {
        this.allCompletePercent = allCompletePercent;
    }
}
