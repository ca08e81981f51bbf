/*
 * Mutable holder pairing one button image, its caption and click handler.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义的logo按钮，会显示在分享菜单中 */
public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
