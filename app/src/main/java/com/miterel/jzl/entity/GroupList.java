/*
 * Pairs a CustomerGroup with an int userRoot. It can be serialized because CustomerGroup is
 * Serializable too, and Java serialization requires every non-transient field to be serializable.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

public class GroupList implements Serializable {
    private CustomerGroup groupInfo;
    private int userRoot;
    public GroupList(CustomerGroup groupInfo, int userRoot) {
        this.groupInfo = groupInfo;
        this.userRoot = userRoot;
    }
    public GroupList() {
    }

    public CustomerGroup getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(CustomerGroup groupInfo) {
        this.groupInfo = groupInfo;
    }

    public int getUserRoot() {
        return userRoot;
    }

    public void setUserRoot(int userRoot) {
        this.userRoot = userRoot;
    }
}
