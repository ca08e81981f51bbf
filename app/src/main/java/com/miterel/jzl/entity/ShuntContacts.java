/*
 * Splits contacts into two lists: those to invite to register and those already registered. It
 * does not implement Serializable and contains no splitting logic of its own.
 */
package com.miterel.jzl.entity;

import java.util.List;

public class ShuntContacts  {
    private List<Contancts> inviteList;//邀请注册列表
    private List<Contancts> registeredList;//已注册列表

    public ShuntContacts() {
    }

    /**
     * Keeps both list references as given, so the caller decides which contact goes into which
     * list.
     */
    public ShuntContacts(List<Contancts> inviteList, List<Contancts> registeredList) {
        this.inviteList = inviteList;
        this.registeredList = registeredList;
    }

    public List<Contancts> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<Contancts> inviteList) {
        this.inviteList = inviteList;
    }

    public List<Contancts> getRegisteredList() {
        return registeredList;
    }

    public void setRegisteredList(List<Contancts> registeredList) {
        this.registeredList = registeredList;
    }
}
