/*
 * Serializable record of one user: id, account and name, password, key and key path, share URL,
 * icon path, and three gold amounts held as doubles. Both filled constructors set current gold
 * through setCurrGold and write every other field directly. The shorter one leaves uuId and
 * realGold at 0. Getters and setters expose each field without checks.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 用户信息
 * 
 * 类名： UserInfo.java 
 * 
 */
public class UserInfo implements Serializable {
	private int uuId;
	private String userAccount;
	private String userName;
	private String userPass;
	private String userKey;
	private String userKeyPath;
	private String userShareURL;
	private double totalGold; //总金币
	private double currGold;  //当前金币
	private double realGold;
	private String iconPath;

	/**
	 * Parameter order differs from field order: currGold is passed before totalGold, and realGold
	 * comes last, so positional callers must follow this signature.
	 */
	public UserInfo(int uuId, String userAccount, String userName,
			String userPass, String userKey, String userKeyPath,
			String userShareURL, double currGold, double totalGold,
			String iconPath, double realGold) {
		super();
		this.uuId = uuId;
		this.userAccount = userAccount;
		this.userName = userName;
		this.userPass = userPass;
		this.userKey = userKey;
		this.userKeyPath = userKeyPath;
		this.userShareURL = userShareURL;
		// Because the class is not final, a subclass overriding setCurrGold would run its version
		// here during construction.
		this.setCurrGold(currGold);
		this.totalGold = totalGold;
		this.iconPath = iconPath;
		this.realGold=realGold;
	}

	/**
	 * Takes no uuId or realGold, so both keep their default of 0.
	 */
	public UserInfo(String userAccount, String userName, String userPass,
			String userKey, String userKeyPath, String userShareURL,
			double currGold, double totalGold, String iconPath) {
		super();
		this.userAccount = userAccount;
		this.userName = userName;
		this.userPass = userPass;
		this.userKey = userKey;
		this.userKeyPath = userKeyPath;
		this.userShareURL = userShareURL;
		this.setCurrGold(currGold);
		this.totalGold = totalGold;
		this.iconPath = iconPath;
	}

	/**
	 * Numeric fields start at 0 and all strings at null.
	 */
	public UserInfo() {
		super();
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUuId() {
		return uuId;
	}

	public void setUuId(int uuId) {
		this.uuId = uuId;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public double getTotalGold() {
		return totalGold;
	}

	public void setTotalGold(double totalGold) {
		this.totalGold = totalGold;
	}

	public double getCurrGold() {
		return currGold;
	}

	/**
	 * Accepts any value, including negatives or amounts above totalGold; nothing ties the gold
	 * fields together.
	 */
	public void setCurrGold(double currGold) {
		this.currGold = currGold;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getUserKeyPath() {
		return userKeyPath;
	}

	public void setUserKeyPath(String userKeyPath) {
		this.userKeyPath = userKeyPath;
	}

	public String getUserShareURL() {
		return userShareURL;
	}

	public void setUserShareURL(String userShareURL) {
		this.userShareURL = userShareURL;
	}

	public double getRealGold() {
		return realGold;
	}

	public void setRealGold(double realGold) {
		this.realGold = realGold;
	}
	

}
