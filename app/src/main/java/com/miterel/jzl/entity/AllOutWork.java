/*
 * Holds two lists of OutWork together so both can be carried as one Serializable object; nothing
 * here filters, copies or checks them.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class AllOutWork implements Serializable {
    private List<OutWork> myOutWork;
    private List<OutWork> underOutWork;
    /**
     * Stores the two list references as passed, so later changes the caller makes to either list
     * show through the getters, and a null argument stays null.
     */
    public AllOutWork(List<OutWork> myOutWork, List<OutWork> underOutWork) {
        this.myOutWork = myOutWork;
        this.underOutWork = underOutWork;
    }
    public AllOutWork() {
    }

    public List<OutWork> getMyOutWork() {
        return myOutWork;
    }

    public void setMyOutWork(List<OutWork> myOutWork) {
        this.myOutWork = myOutWork;
    }

    public List<OutWork> getUnderOutWork() {
        return underOutWork;
    }

    public void setUnderOutWork(List<OutWork> underOutWork) {
        this.underOutWork = underOutWork;
    }
}
