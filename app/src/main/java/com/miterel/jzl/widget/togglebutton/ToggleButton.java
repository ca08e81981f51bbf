/*
 * Draws a rounded track with a round knob from isActivated() and the view size alone. The click
 * handler sets the new state before calling the listener, so the listener sees the value just
 * shown.
 */
package com.miterel.jzl.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miterel.jzl.R;

/**
 * 开关控件：点击切换开/关并通知 OnToggleChanged。
 * 开关状态保存在 View 的 activated 状态里，setToggleOn/Off 只改显示，不通知。
 */
public class ToggleButton extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setActivated(!isActivated());
				if (listener != null) {
					listener.onToggle(isActivated());
				}
			}
		});
	}

	public void setToggleOn() {
		setActivated(true);
	}

	public void setToggleOff() {
		setActivated(false);
	}

	public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
		listener = onToggleChanged;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		rect.set(0, 0, w, h);
		// With height h the corner radius is h/2; e.g. w 100, h 40 puts the knob's centre at x 80
		// when on and 20 when off, radius 17, so 3 pixels of track show around it.
		paint.setColor(getResources().getColor(isActivated() ? R.color.bar_blue : R.color.line_gray));
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(getResources().getColor(R.color.white));
		canvas.drawCircle(isActivated() ? w - r : r, r, r - 3, paint);
	}

	@Override
	public void setActivated(boolean activated) {
		super.setActivated(activated);
		// Invalidating here makes every state change, from a click or from setToggleOn/Off, redraw
		// the knob.
		invalidate();
	}

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}
}
