/*
 * Checks text against a mobile number pattern, an http or https address pattern and Double
 * parsing. The two patterns are compiled once and shared.
 */
package com.miterel.jzl.utils;

import java.util.regex.Pattern;

/**
 * 常用格式校验：手机号、网址、数字。
 */
public class PatternUtil {

	/**
	 * Exactly 11 digits: "1", then a digit from 3 to 9, then nine more digits.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * The scheme is matched case-insensitively and no whitespace may follow it.
	 */
	private static final Pattern URL = Pattern.compile("^https?://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

	/**
	 * 是否为大陆手机号（11位，1开头，第二位3-9），null 返回 false。
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 是否为 http/https 网址，null 返回 false。
	 */
	public static boolean isUrl(String url) {
		return url != null && URL.matcher(url).matches();
	}

	/**
	 * 是否能被 Double.parseDouble 解析（如 "5"、"4.5"；"."、"-" 不能）。
	 */
	public static boolean isNumber(String text) {
		try {
			// "NaN" and "Infinity" also parse, so they count as numbers. A null text is not turned
			// into false here: parseDouble throws NullPointerException, which is not caught.
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
