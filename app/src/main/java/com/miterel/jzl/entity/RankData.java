/*
 * Holds four MemberRank lists for the competition home page, kept temporarily between uses. It
 * neither sorts nor checks the lists, so any rank order comes from the code that builds them.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛首页，排名数据临时存储
 */
public class RankData implements Serializable{
    /**
     * The four lists are independent. Setting one leaves the others unchanged, and each stays null
     * until set.
     */
    private List<MemberRank> rank1;
    private List<MemberRank> rank2;
    private List<MemberRank> rank3;
    private List<MemberRank> rank4;

    public List<MemberRank> getRank1() {
        return rank1;
    }

    public void setRank1(List<MemberRank> rank1) {
        this.rank1 = rank1;
    }

    public List<MemberRank> getRank2() {
        return rank2;
    }

    public void setRank2(List<MemberRank> rank2) {
        this.rank2 = rank2;
    }

    public List<MemberRank> getRank3() {
        return rank3;
    }

    public void setRank3(List<MemberRank> rank3) {
        this.rank3 = rank3;
    }

    public List<MemberRank> getRank4() {
        return rank4;
    }

    public void setRank4(List<MemberRank> rank4) {
        this.rank4 = rank4;
    }

    public RankData() {
    }

    /**
     * Stores the four list references as given, with no copying.
     */
    public RankData(List<MemberRank> rank1, List<MemberRank> rank2, List<MemberRank> rank3, List<MemberRank> rank4) {
        this.rank1 = rank1;
        this.rank2 = rank2;
        this.rank3 = rank3;
        this.rank4 = rank4;
    }
}
