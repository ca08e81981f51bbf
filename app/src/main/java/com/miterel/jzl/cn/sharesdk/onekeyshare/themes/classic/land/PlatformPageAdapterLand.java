/*
 * Adapter for the landscape platform page that lays the platforms out in six columns.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.land;

import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏平台页：每行6个平台 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPageLand page, ArrayList<Object> cells) {
		super(page, cells, 6);
	}

}
