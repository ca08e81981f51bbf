/*
 * Single-method hook that receives a platform and the share parameters for it.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**分享时自定义的监听 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
