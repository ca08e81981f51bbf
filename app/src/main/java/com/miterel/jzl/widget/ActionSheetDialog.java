/*
 * Builds a menu of text rows that slides up from the bottom of the screen, with a cancel row from
 * the layout. builder must run first: it inflates the view, creates the dialog and keeps the
 * container that addSheetItem fills. Each added row gets a number counting up from 1, and a tap on
 * a row closes the menu before calling that row's listener. setCancelable and
 * setCanceledOnTouchOutside only forward to the dialog.
 */
package com.miterel.jzl.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 底部弹出的选项菜单，最后一行是"取消"。
 * 用法同 AlertDialog：builder() 之后再 addSheetItem、show。
 */
public class ActionSheetDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_content;
	/**
	 * Counts the rows added so far, so each new row gets the next number.
	 */
	private int itemCount = 0;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Every other method uses dialog or lLayout_content, which stay null until this runs.
	 */
	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The cancel row only closes the menu and calls no listener.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// 贴在屏幕底部，占满宽度
		Window window = dialog.getWindow();
		// Bottom gravity with full width and wrapped height keeps the menu along the bottom edge.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 添加一行选项；点击后先关闭菜单再回调，which 是该行的序号（从 1 开始）。
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// The first row added gets 1, the second 2, and so on, in the order of the calls.
		final int which = ++itemCount;
		TextView item = (TextView) LayoutInflater.from(context).inflate(
				R.layout.view_actionsheet_item, lLayout_content, false);
		item.setText(strItem);
		// A null color falls back to Blue, parsed from its "#037BFF" text.
		item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The menu closes before the listener runs, so the listener can open another
				// dialog.
				dialog.dismiss();
				listener.onClick(which);
			}
		});
		lLayout_content.addView(item);
		return this;
	}

	public void show() {
		dialog.show();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/**
	 * Each constant carries its color as hex text that Color.parseColor can read.
	 */
	public enum SheetItemColor {
		Blue("#037BFF");

		private String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
