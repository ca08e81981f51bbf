/*
 * Landscape variant of the classic platform page. It requests landscape orientation before running
 * the shared setup, and it supplies the landscape cell adapter.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.land;

import com.miterel.jzl.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 禁止屏幕自动旋转
		requestLandscapeOrientation();

		// The orientation request comes before the base setup, so the shared page logic runs with
		// landscape already requested.
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		// Overrides the base factory so the cell grid uses PlatformPageAdapterLand, built on this
		// page and the given cells.
		return new PlatformPageAdapterLand(this, cells);
	}

}
