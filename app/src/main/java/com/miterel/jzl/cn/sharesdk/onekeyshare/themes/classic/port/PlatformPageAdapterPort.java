/*
 * Adapter for the portrait platform page that lays the platforms out in four columns.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.port;

import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏平台页：每行4个平台 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPagePort page, ArrayList<Object> cells) {
		super(page, cells, 4);
	}

}
