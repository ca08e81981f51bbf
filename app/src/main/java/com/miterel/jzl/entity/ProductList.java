/*
 * Groups four separate lists of GroupProduct. Each list is stored and returned by reference, with
 * no filtering by proType or any other field. Unlike the other entities here it does not implement
 * Serializable, so an instance cannot be written with Java serialization.
 */
package com.miterel.jzl.entity;

import java.util.List;

public class ProductList {

    /**
     * Any of the four lists may be null when the no-arg constructor is used and the setters are
     * not called.
     */
    private List<GroupProduct> ywList;
    private List<GroupProduct> gjList;
    private List<GroupProduct> gniList;
    private List<GroupProduct> gciList;

    /**
     * Keeps the caller's list objects rather than copies, so changes to them show through the
     * getters.
     */
    public ProductList(List<GroupProduct> ywList, List<GroupProduct> gjList, List<GroupProduct> gniList, List<GroupProduct> gciList) {
        this.ywList = ywList;
        this.gjList = gjList;
        this.gniList = gniList;
        this.gciList = gciList;
    }

    public ProductList() {
    }

    public List<GroupProduct> getYwList() {
        return ywList;
    }

    public void setYwList(List<GroupProduct> ywList) {
        this.ywList = ywList;
    }

    public List<GroupProduct> getGjList() {
        return gjList;
    }

    public void setGjList(List<GroupProduct> gjList) {
        this.gjList = gjList;
    }

    public List<GroupProduct> getGniList() {
        return gniList;
    }

    public void setGniList(List<GroupProduct> gniList) {
        this.gniList = gniList;
    }

    public List<GroupProduct> getGciList() {
        return gciList;
    }

    public void setGciList(List<GroupProduct> gciList) {
        this.gciList = gciList;
    }
}
