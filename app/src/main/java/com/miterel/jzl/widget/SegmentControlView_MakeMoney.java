/*
 * Builds the same segment, divider, segment row in code, with this view as the click handler for
 * both segments. onClick turns the tapped child's index into the selection through select and then
 * passes it to the listener; segment 0 is selected at construction.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 理财页的分段选择：单笔投资 / 多笔投资。两段之间有一条分隔线，所以点击回报的位置是 0 和 2。
 */
public class SegmentControlView_MakeMoney extends LinearLayout implements View.OnClickListener {

	public interface onSegmentControlViewClickListener {
		void onSegmentControlViewClick(View v, int position);
	}

	private onSegmentControlViewClickListener listener;

	public SegmentControlView_MakeMoney(Context context) {
		this(context, null);
	}

	public SegmentControlView_MakeMoney(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.bar_blue));
		// 1dp converted to pixels; it is both the border width, through the padding, and the
		// divider width.
		int line = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		setPadding(line, line, line, line);

		// addView without params keeps the weighted params segment() already set, so both segments
		// take equal shares of the width left after the divider.
		addView(segment("单笔投资"));
		View divider = new View(context);
		divider.setBackgroundColor(getResources().getColor(R.color.bar_blue));
		addView(divider, new LayoutParams(line, LayoutParams.MATCH_PARENT));
		addView(segment("多笔投资"));
		select(0);
	}

	private TextView segment(String text) {
		TextView segment = new TextView(getContext());
		segment.setText(text);
		segment.setGravity(Gravity.CENTER);
		segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		segment.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		segment.setOnClickListener(this);
		return segment;
	}

	/** 选中的一段蓝底白字，另一段白底蓝字 */
	private void select(int position) {
		// Even indexes are the segments and the divider at index 1 is skipped, so the casts rely
		// on segments and dividers alternating.
		for (int i = 0; i < getChildCount(); i += 2) {
			TextView segment = (TextView) getChildAt(i);
			boolean selected = i == position;
			segment.setBackgroundColor(getResources().getColor(selected ? R.color.bar_blue : R.color.white));
			segment.setTextColor(getResources().getColor(selected ? R.color.white : R.color.bar_blue));
		}
	}

	@Override
	public void onClick(View v) {
		int position = indexOfChild(v);
		select(position);
		if (listener != null) {
			listener.onSegmentControlViewClick(v, position);
		}
	}

	public void setOnSegmentControlViewClickListener(onSegmentControlViewClickListener listener) {
		this.listener = listener;
	}
}
