/*
 * Holds one selectable magazine cover option as an id, a name and a tag. Name and id have getters
 * only, so they are fixed once set by the three-argument constructor. Only the tag can be changed
 * afterwards.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 期刊封面选择
 */
public class MagazineSelector implements Serializable {

    /**
     * Fixed at 1L, so serialized instances stay readable while the field layout is kept
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String magazineName;
    private int magazineId;
    private String magazineTag;

    /**
     * The parameter order is id, name, tag, which differs from the order in which the fields are
     * declared.
     */
    public MagazineSelector(int magazineId, String magazineName, String magazineTag) {
        this.magazineName = magazineName;
        this.magazineId = magazineId;
        this.magazineTag = magazineTag;
    }

    /**
     * Leaves name and tag null and id 0, and no setters exist to fill name or id later.
     */
    public MagazineSelector() {
    }

    public String getmagazineName() {
        return magazineName;
    }

    public int getmagazineId() {
        return magazineId;
    }

    public String getMagazineTag() {
        return magazineTag;
    }

    public void setMagazineTag(String magazineTag) {
        this.magazineTag = magazineTag;
    }

}
