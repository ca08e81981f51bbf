/*
 * Bundles one member's total points, the member's GroupMember record and the per-product breakdown
 * as MemberProductFen entries. RankData keeps four lists of these for the competition home page.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

/**
 *成员积分排名
 */
public class MemberRank implements Serializable{

    /**
     * Held separately from productFenList. This class never sums the list, so the caller keeps the
     * two consistent.
     */
    private double totalFen;
    private GroupMember userInfo;
    private List<MemberProductFen> productFenList;

    /**
     * Stores the list reference itself, so later additions or removals on the caller's list appear
     * here too.
     */
    public MemberRank(double totalFen, GroupMember userInfo, List<MemberProductFen> productFenList) {
        this.totalFen = totalFen;
        this.userInfo = userInfo;
        this.productFenList = productFenList;
    }

    public MemberRank() {
    }

    public double getTotalFen() {
        return totalFen;
    }

    public void setTotalFen(double totalFen) {
        this.totalFen = totalFen;
    }

    public GroupMember getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GroupMember userInfo) {
        this.userInfo = userInfo;
    }

    public List<MemberProductFen> getProductFenList() {
        return productFenList;
    }

    public void setProductFenList(List<MemberProductFen> productFenList) {
        this.productFenList = productFenList;
    }

    @Override
    public String toString() {
        // Calls the list's toString, which prints each MemberProductFen in its default
        // class-and-hash form because that class does not override toString.
        return "MemberRank{" +
                "totalFen=" + totalFen +
                ", userInfo=" + userInfo +
                ", productFenList=" + productFenList +
                '}';
    }

}
