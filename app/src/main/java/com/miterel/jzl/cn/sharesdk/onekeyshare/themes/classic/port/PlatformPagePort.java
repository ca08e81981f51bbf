/*
 * Portrait variant of the classic platform page. It requests portrait orientation before running
 * the shared setup, and it supplies the portrait cell adapter.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.port;

import com.miterel.jzl.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 禁止屏幕自动旋转
		requestPortraitOrientation();

		// The orientation request comes before the base setup, so the shared page logic runs with
		// portrait already requested.
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		// Overrides the base factory so the cell grid uses PlatformPageAdapterPort, built on this
		// page and the given cells.
		return new PlatformPageAdapterPort(this, cells);
	}

}
