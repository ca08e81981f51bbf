/*
 * Builds a two-segment selector in code: segment TextViews at child indexes 0 and 2 with a thin
 * divider View at 1, inside a bar_blue background whose padding shows as a border. A tap looks up
 * the tapped child's index, recolours through select, then reports that index; segment 0 starts
 * selected.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 潜在人群的分段控件："邀请好友" | "已注册"。
 * 两段之间是一条分隔线，点击时报告该段的子视图序号：0 或 2。
 */
public class SegmentControlView_Friend extends LinearLayout {

	private static final String[] TEXTS = { "邀请好友", "已注册" };
	private onSegmentControlViewClickListener listener;

	public SegmentControlView_Friend(Context context) {
		this(context, null);
	}

	public SegmentControlView_Friend(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.color.bar_blue);
		// One density pixel in whole pixels, e.g. 2 on a density-2 screen, used for both the
		// border padding and the divider width.
		int pad = (int) (getResources().getDisplayMetrics().density * 1);
		setPadding(pad, pad, pad, pad);
		for (int i = 0; i < TEXTS.length; i++) {
			if (i > 0) {
				View line = new View(context);
				line.setBackgroundResource(R.color.bar_blue);
				// The divider has the background's colour, so it reads as a line between the
				// segments.
				addView(line, new LayoutParams(pad, LayoutParams.MATCH_PARENT));
			}
			TextView segment = new TextView(context);
			segment.setText(TEXTS[i]);
			segment.setGravity(Gravity.CENTER);
			segment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = indexOfChild(v);
					select(position);
					if (listener != null) {
						listener.onSegmentControlViewClick(v, position);
					}
				}
			});
			// Zero width with weight 1 splits the space left after the divider evenly between the
			// segments.
			addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		select(0);
	}

	/** 选中的一段蓝底白字，另一段白底蓝字。 */
	private void select(int position) {
		// Stepping by 2 visits only the TextViews, which relies on the segment, divider, segment
		// order built above.
		for (int i = 0; i < getChildCount(); i += 2) {
			TextView segment = (TextView) getChildAt(i);
			boolean selected = i == position;
			segment.setBackgroundResource(selected ? R.color.bar_blue : R.color.white);
			segment.setTextColor(getResources().getColor(selected ? R.color.white : R.color.bar_blue));
		}
	}

	public void setOnSegmentControlViewClickListener(onSegmentControlViewClickListener listener) {
		this.listener = listener;
	}

	public interface onSegmentControlViewClickListener {
		void onSegmentControlViewClick(View v, int position);
	}
}
