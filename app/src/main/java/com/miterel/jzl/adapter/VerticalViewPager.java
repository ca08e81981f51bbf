/*
 * Pages vertically. The transformer moves each page up or down instead of sideways, and touch
 * coordinates are mapped between the axes before the base ViewPager handles them.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直方向翻页的 ViewPager：页面变换把横向位移换成纵向位移，触摸事件交换 X/Y 坐标。
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	private static class VerticalPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View view, float position) {
			// Pages more than one page away are hidden.
			if (position < -1 || position > 1) {
				view.setAlpha(0);
			} else {
				view.setAlpha(1);
				// 抵消默认的横向滑动，再按纵向移动
				view.setTranslationX(view.getWidth() * -position);
				view.setTranslationY(position * view.getHeight());
			}
		}
	}

	/** 交换触摸事件的 X/Y 坐标 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Each coordinate is scaled to the other axis; in a 400×800 view a touch at (100, 400)
		// becomes (200, 200).
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Applying the swap a second time restores the original coordinates, so the event is
		// unchanged for whatever handles it next.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
