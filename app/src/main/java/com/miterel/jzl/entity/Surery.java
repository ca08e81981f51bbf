/*
 * Serializable holder pairing an int with a list of ProjectSurery entries; the list is stored by
 * reference, so later changes to it show through the getter.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;
import java.util.List;

public class Surery implements Serializable {
	private int inner ;
	
	private List<ProjectSurery> sureryList;

	public Surery(int inner, List<ProjectSurery> sureryList) {
		super();
		this.inner = inner;
		this.sureryList = sureryList;
	}

	/**
	 * Leaves inner at 0 and the list null until the setters run.
	 */
	public Surery() {
		super();
	}

	public int getInner() {
		return inner;
	}

	public void setInner(int inner) {
		this.inner = inner;
	}

	public List<ProjectSurery> getSureryList() {
		return sureryList;
	}

	public void setSureryList(List<ProjectSurery> sureryList) {
		this.sureryList = sureryList;
	} 
	
	
}
