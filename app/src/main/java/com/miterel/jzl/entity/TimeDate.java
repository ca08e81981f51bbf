package com.miterel.jzl.entity;

/**
 * A group and a date range (yyyy-MM-dd), handed from GroupProductRankActivity2 to its rank pages.
 */
public class TimeDate {

    private int groupId;
    private String start;
    private String end;

    public TimeDate(int groupId, String start, String end) {
        this.groupId = groupId;
        this.start = start;
        this.end = end;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
