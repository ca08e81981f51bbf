/*
 * Collects share fields into a map under fixed keys and hands that map to OnekeyShareThemeImpl.
 * That class opens the platform page and shares the map to the platform the user taps.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/** 快捷分享的入口：收集分享内容，打开经典主题的平台页，由所选平台分享 */
public class OnekeyShare {
	/**
	 * Each setter overwrites its key; show passes this same map object on, so setter calls made
	 * after show change what a later tap shares.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();

	/** title标题 */
	public void setTitle(String title) {
		params.put("title", title);
	}

	/** titleUrl是标题的网络链接 */
	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	/** text是分享文本 */
	public void setText(String text) {
		params.put("text", text);
	}

	/** imageUrl是图片的网络路径 */
	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	/** url是分享的链接 */
	public void setUrl(String url) {
		params.put("url", url);
	}

	/** comment是对这条分享的评论 */
	public void setComment(String comment) {
		params.put("comment", comment);
	}

	/** site是分享此内容的网站名称 */
	public void setSite(String site) {
		params.put("site", site);
	}

	/** siteUrl是分享此内容的网站地址 */
	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	/** 关闭sso授权：这里的分享不经过平台登录，没有要关闭的授权 */
	public void disableSSOWhenAuthorize() {
	}

	/** 启动分享GUI */
	public void show(Context context) {
		new OnekeyShareThemeImpl(params).show(context);
	}
}
