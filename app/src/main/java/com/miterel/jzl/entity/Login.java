package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 登录返回：tag 为 "true" / "notexist" / 其他，user 为用户信息
 */
public class Login implements Serializable {
	private String tag;
	private UserInfo user;

	public String getTag() {
		return tag;
	}

	public UserInfo getUser() {
		return user;
	}
}
