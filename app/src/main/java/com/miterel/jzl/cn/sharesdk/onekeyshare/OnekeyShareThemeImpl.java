/*
 * Picks the landscape or portrait platform page from the current screen orientation and shows it.
 * When a platform is chosen, it wraps the stored share map in Platform.ShareParams and shares it
 * through that platform.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/** 经典主题：按屏幕方向打开平台页，把分享内容交给所选平台 */
public class OnekeyShareThemeImpl {
	private HashMap<String, Object> shareParamsMap;

	public OnekeyShareThemeImpl(HashMap<String, Object> shareParamsMap) {
		this.shareParamsMap = shareParamsMap;
	}

	public void show(Context context) {
		PlatformPage page;
		// Any orientation other than landscape, including undefined, uses the portrait page.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.show(context);
	}

	public void share(Platform platform) {
		platform.share(new Platform.ShareParams(shareParamsMap));
	}
}
