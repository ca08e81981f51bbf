/*
 * Builds an input dialog from view_alertdialog_editable with an optional title, text field and up
 * to two buttons. Callers construct it, call builder() to inflate the layout and create the
 * Dialog, then chain setters and finish with show(). Setters record which parts are wanted and
 * fill in their text and listeners; setLayout, run by show(), turns those flags into visibility
 * and button backgrounds. Typed text is read through getEditText().
 */
package com.miterel.jzl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 自定义alertDialog
 * 带有输入文本的对话框
 */
public class EditAlertDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private EditText edit_text;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	private Display display;
	private ImageView img_line_edit;
	/**
	 * The four flags start false and only the setters set them true; setLayout reads them when the
	 * dialog is shown.
	 */
	private boolean showTitle = false;
	private boolean showEdit = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public EditAlertDialog(Context context) {
		this.context = context;
		
		// 用于按屏幕宽度调整对话框大小
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

	}

	/**
	 * Must be called before any setter, since every setter uses views or the Dialog created here.
	 * All optional parts start hidden, so setLayout shows only what was asked for.
	 */
	public EditAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog_editable, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		img_line_edit = (ImageView) view.findViewById(R.id.edit_dialog_img);
		img_line_edit.setVisibility(View.GONE);
		edit_text = (EditText) view.findViewById(R.id.alert_edit);
		edit_text.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// The background is then sized to 85% of the display width, e.g. 918 pixels on a
		// 1080-pixel-wide screen, with the height wrapping its content.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	//首先设置title
	public EditAlertDialog setTitle(String title) {
		showTitle = true;
		// An empty string shows a default title instead.
		if ("".equals(title)) {
			txt_title.setText("标题");
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	public EditAlertDialog setTitle(int resId) {
		showTitle = true;
		txt_title.setText(resId);
		return this;
	}

	public EditAlertDialog setEdit(String msg) {
		showEdit = true;
		edit_text.setText(msg);
		return this;
	}

	public EditAlertDialog setEdit(int resId) {
		showEdit = true;
		edit_text.setText(resId);
		return this;
	}

	public EditAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public EditAlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		// The caller's listener runs before the dialog is dismissed, so it can still read
		// getEditText(); it must be non-null because it is invoked unconditionally.
		btn_pos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public EditAlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	//这里是为了确保点开对话框展示页面时是有内容的
	private void setLayout() {
		// With neither title nor text field requested, a default title is shown so the dialog is
		// not blank.
		if (!showTitle && !showEdit) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}

		// The divider between title and text field appears only when both are shown.
		if (showTitle && showEdit) {
			img_line_edit.setVisibility(View.VISIBLE);
		}

		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showEdit) {
			edit_text.setVisibility(View.VISIBLE);
		}
		// With no buttons requested, a single default button that only dismisses is added, so a
		// button can always close the dialog.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// Two buttons get left and right background selectors with a divider between them; a
		// single button below gets the single-button selector.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}
	
	public EditText getEditText(){
		return edit_text;
	}
	
	public void show() {
		setLayout();
		dialog.show();
	}
}
