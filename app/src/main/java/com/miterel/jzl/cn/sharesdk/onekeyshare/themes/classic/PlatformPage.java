/*
 * Shows ShareSDK's platform list as a grid in a full-width dialog at the bottom of the screen.
 * Subclasses choose the adapter and thus the column count. A tap closes the dialog and passes the
 * platform to OnekeyShareThemeImpl.share.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.miterel.jzl.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** 平台页：屏幕底部列出ShareSDK的平台，点击后由该平台分享 */
public abstract class PlatformPage {
	private OnekeyShareThemeImpl impl;
	/**
	 * Set only by show, so getContext and the adapter's cells, which use it, need show to run
	 * first.
	 */
	private Context context;
	private Dialog dialog;
	/**
	 * Saved by requestOrientation and put back when the dialog closes.
	 */
	private int orientationBefore;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public Context getContext() {
		return context;
	}

	public void show(Context context) {
		this.context = context;
		onCreate();
	}

	public void onCreate() {
		ArrayList<Object> cells = new ArrayList<Object>();
		// ShareSDK.getPlatformList returns an array; copying it into a list lets the adapter hold
		// the platforms as grid cells.
		Collections.addAll(cells, ShareSDK.getPlatformList(context));
		final PlatformPageAdapter adapter = newAdapter(cells);

		GridView grid = new GridView(context);
		grid.setNumColumns(adapter.getLineSize());
		grid.setBackgroundColor(Color.WHITE);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing first closes the page before sharing starts; the dismiss listener
				// also resets the orientation.
				dialog.dismiss();
				impl.share((Platform) adapter.getItem(position));
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(grid);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// 关闭时恢复原来的屏幕方向
				if (context instanceof Activity) {
					((Activity) context).setRequestedOrientation(orientationBefore);
				}
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Full width and content height make the grid a sheet across the bottom edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	protected void requestPortraitOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void requestLandscapeOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void requestOrientation(int orientation) {
		if (context instanceof Activity) {
			// The previous requested orientation is saved before the new one is set, so dismissing
			// can restore it.
			orientationBefore = ((Activity) context).getRequestedOrientation();
			((Activity) context).setRequestedOrientation(orientation);
		}
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
