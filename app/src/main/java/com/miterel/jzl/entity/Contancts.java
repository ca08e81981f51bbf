/*
 * Serializable address-book contact with a name, a phone number and the letter used to sort it.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 通讯录联系人：姓名、号码和排序用的首字母。
 */
public class Contancts implements Serializable {

	private String name; 			//姓名
	private String number; 			//电话号码
	private String sortLetters; 	//拼音首字母，非字母为 "#"

	public Contancts() {
	}

	/**
	 * Leaves sortLetters null until setSortLetters is called.
	 */
	public Contancts(String name, String number) {
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
