/*
 * Pairs one CustomerGroup with a list of GroupStation. Unlike GroupList, which pairs the same
 * CustomerGroup with an int, this class does not implement Serializable.
 */
package com.miterel.jzl.entity;

import java.util.List;

public class GroupInfoIos {
    private CustomerGroup groupInfo;
    private List<GroupStation> groupStations;

    /**
     * Stores both references as passed; the list is not copied here.
     */
    public GroupInfoIos(CustomerGroup groupInfo, List<GroupStation> groupStations) {
        this.groupInfo = groupInfo;
        this.groupStations = groupStations;
    }

    public GroupInfoIos() {
    }

    public CustomerGroup getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(CustomerGroup groupInfo) {
        this.groupInfo = groupInfo;
    }

    public List<GroupStation> getGroupStations() {
        return groupStations;
    }

    public void setGroupStations(List<GroupStation> groupStations) {
        this.groupStations = groupStations;
    }
}
