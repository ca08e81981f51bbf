/*
 * Shows a list of strings one page of pageSize lines at a time and, while running, steps to the
 * next page on the main thread with an upward slide. buildLines makes the line views, showPage
 * fills them from texts and currentPage, and schedule keeps at most one roll pending. Setters that
 * change the texts or pageSize reset to page 0 and reschedule.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告栏：每页显示 pageSize 行文字；resume() 之后每隔几秒向上滚到下一页，到最后一页后回到第一页；
 * pause() 停止滚动。点一行文字回调 onItemClick，getCurrentPage() 给出当前显示的页。
 */
public class RollingView extends LinearLayout {

	public interface onItemClickListener {
		void onItemClick(TextView v);
	}

	/** 每页停留的时间 */
	private static final long INTERVAL = 3000;
	private static final long SLIDE_TIME = 400;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<String> texts = new ArrayList<String>();
	private int pageSize = 1;
	private int currentPage;
	private int clickColor;
	private int leftDrawable;
	private boolean running;
	private onItemClickListener listener;

	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			// Wraps to the first page: 5 texts at pageSize 2 give 3 pages, visited 0, 1, 2, 0.
			currentPage = (currentPage + 1) % pageCount();
			showPage();
			// The Y offset runs from one full own height down to 0, so the new page rises into
			// place over SLIDE_TIME.
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			slide.setDuration(SLIDE_TIME);
			startAnimation(slide);
			// Reposting keeps the cycle going until pause or schedule removes the callback.
			handler.postDelayed(this, INTERVAL);
		}
	};

	private final OnClickListener lineClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onItemClick((TextView) v);
			}
		}
	};

	public RollingView(Context context) {
		this(context, null);
	}

	public RollingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		clickColor = getResources().getColor(R.color.text_default);
		buildLines();
	}

	/** 每页显示的行数 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		currentPage = 0;
		buildLines();
		showPage();
		schedule();
	}

	/** 按下时文字的颜色 */
	public void setClickColor(int color) {
		clickColor = color;
		for (int i = 0; i < getChildCount(); i++) {
			style((TextView) getChildAt(i));
		}
	}

	/** 每行文字左边的图标 */
	public void setLeftDrawable(int resId) {
		leftDrawable = resId;
		for (int i = 0; i < getChildCount(); i++) {
			style((TextView) getChildAt(i));
		}
	}

	/** 换上新的文字，从第一页开始 */
	public void setRollingText(List<String> list) {
		// The list is copied, so later changes to the caller's list are not shown.
		texts = new ArrayList<String>(list);
		currentPage = 0;
		showPage();
		schedule();
	}

	/** 开始（或继续）滚动；已在滚动时不再重复排程，没有文字或只有一页时不滚 */
	public void resume() {
		if (running) {
			return;
		}
		running = true;
		schedule();
	}

	public void pause() {
		running = false;
		handler.removeCallbacks(roll);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	private int pageCount() {
		// Ceiling division: 5 texts at pageSize 2 give (5+1)/2 = 3; no texts give 0, which
		// schedule treats as nothing to roll.
		return (texts.size() + pageSize - 1) / pageSize;
	}

	private void schedule() {
		// Removing first keeps a single pending post, however often this is called.
		handler.removeCallbacks(roll);
		if (running && pageCount() > 1) {
			handler.postDelayed(roll, INTERVAL);
		}
	}

	private void buildLines() {
		removeAllViews();
		// Each line gets weight 1, so the lines share the view's height equally.
		for (int i = 0; i < pageSize; i++) {
			TextView line = new TextView(getContext());
			line.setSingleLine(true);
			line.setEllipsize(TextUtils.TruncateAt.END);
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			line.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
					getResources().getDisplayMetrics()));
			line.setOnClickListener(lineClick);
			style(line);
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private void style(TextView line) {
		// The pressed state is listed first because the first matching state set wins; the empty
		// set matches every state.
		line.setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { clickColor, getResources().getColor(R.color.black) }));
		line.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
	}

	private void showPage() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView line = (TextView) getChildAt(i);
			// Page 2 at pageSize 2 reads texts 4 and 5; with only 5 texts the second line is
			// blanked.
			int index = currentPage * pageSize + i;
			if (index < texts.size()) {
				line.setText(texts.get(index));
				line.setVisibility(VISIBLE);
			} else {
				line.setText("");
				// INVISIBLE rather than GONE keeps the blank line's space, so a short last page
				// keeps the same layout.
				line.setVisibility(INVISIBLE);
			}
		}
	}
}
