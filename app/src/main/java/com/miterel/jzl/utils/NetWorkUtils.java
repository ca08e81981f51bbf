/*
 * Reports the type of the active network connection.
 */
package com.miterel.jzl.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。
 */
public class NetWorkUtils {

	/**
	 * 当前连接的网络类型（ConnectivityManager.TYPE_WIFI 即 1 为 Wifi），没有网络时为 -1。
	 */
	public static int getConnectedType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected, both give -1.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}
}
