/*
 * A dialog with an optional title, message and up to two buttons. builder inflates the layout,
 * hides every part and sets the panel to 85% of the screen width. The setters fill texts and
 * record which parts were asked for in the show flags. show then calls setLayout, which uses those
 * flags to decide what becomes visible and which background each button gets. All setters must
 * follow builder and come before show.
 */
package com.miterel.jzl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 自定义alertDialog
 * 带有提示信息的对话框，EditAlertDialog 的同类
 */
public class AlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	/**
	 * Kept from the constructor so builder can size the panel from the screen width.
	 */
	private Display display;
	/**
	 * These four flags record which setters were called; setLayout reads them at show time.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// Everything starts hidden, and only setLayout makes parts visible again.
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The panel is 85% of the screen width, so a 1080 px wide screen gives 918 px.
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = true;
		// An empty title is replaced with "标题"; the int overload below takes the text from a
		// resource instead.
		txt_title.setText("".equals(title) ? "标题" : title);
		return this;
	}

	public AlertDialog setTitle(int resId) {
		showTitle = true;
		txt_title.setText(resId);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = true;
		// An empty message is replaced with "内容".
		txt_msg.setText("".equals(msg) ? "内容" : msg);
		return this;
	}

	public AlertDialog setMsg(int resId) {
		showMsg = true;
		txt_msg.setText(resId);
		return this;
	}

	public AlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * The listener runs first and the dialog closes after it.
	 */
	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText("".equals(text) ? "确定" : text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		// An empty text is replaced with "取消"; like the positive button, it calls the listener and
		// then closes.
		btn_neg.setText("".equals(text) ? "取消" : text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Called only from show, once all setters have run.
	 */
	private void setLayout() {
		// With neither title nor message, the title "提示" is shown so the dialog is not empty.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}
		// With no buttons set, a single "确定" button appears that only closes the dialog.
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
		// With both buttons, negative is styled as the left one, positive as the right one, and
		// the divider line is shown.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
			img_line.setVisibility(View.VISIBLE);
		}
		// A single button gets the background drawn for one button alone.
		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	/**
	 * setLayout must run before dialog.show, so visibility is settled before the dialog appears.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}
}
