/*
 * A horizontal list of adapter items that scrolls sideways. When the data has changed,
 * fillChildren builds one child per item during measure. onLayout places the children left to
 * right, and the view moves by scrolling its own content. A GestureDetector turns drags into
 * scrollTo, flings into a Scroller run that computeScroll follows, and taps into performItemClick.
 * maxScroll and clamp keep the offset between 0 and the content width minus the view width.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A row of adapter items, one beside the other, that scrolls sideways. A tap on an item reports
 * its adapter position to the OnItemClickListener.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Starts true so the first measure builds the children; the observer and setAdapter set it
	 * again.
	 */
	private boolean mDataChanged = true;
	/**
	 * Total measured width of all children, summed in onMeasure and read by maxScroll.
	 */
	private int mContentWidth;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	/**
	 * Any adapter change marks the data as changed and asks for a new layout, so the children are
	 * rebuilt.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontialListView(Context context) {
		this(context, null);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops a running fling, and returning true lets the detector see the
				// rest of the gesture.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Once the user drags, parents may no longer take the touch, so a vertical parent
				// does not steal a sideways drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is positive when the finger moves left, so the content moves right and
				// the offset grows, limited by clamp.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because content moves opposite to the finger, and the
				// fling is bounded to 0 through maxScroll.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Adding the scroll offset turns the touch point into content coordinates, the
				// same ones as the children's left and right.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// Child index equals adapter position, because fillChildren adds one child
						// per item in adapter order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// The children are rebuilt and the view returns to the start for a new adapter.
		mDataChanged = true;
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Makes one child per adapter item when the data has changed. */
	private void fillChildren() {
		// Layouts with unchanged data keep the existing children.
		if (!mDataChanged) {
			return;
		}
		mDataChanged = false;
		// Every child is removed and made again with a null convertView, so no view is reused.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Children without layout params get wrap_content for both sizes.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		fillChildren();
		// Children may be at most as tall as this view unless the height is unspecified.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		int height = 0;
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Width is unspecified unless the child asks for an exact width, so each child takes
			// its natural width.
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
					child.getLayoutParams().width), childHeightSpec);
			mContentWidth += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Width follows the parent's spec; height is the tallest child plus vertical padding.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children sit edge to edge from the left padding, each at its measured size.
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Clamping after layout pulls the offset back when the list became shorter than the
		// current scroll.
		scrollTo(clamp(getScrollX()), 0);
	}

	private int maxScroll() {
		// With 1000 px of content, no padding and a 400 px wide view the limit is 600; content
		// narrower than the view gives 0.
		return Math.max(0, mContentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
	}

	private int clamp(int x) {
		return Math.max(0, Math.min(x, maxScroll()));
	}

	@Override
	public void computeScroll() {
		// While a fling runs, each frame moves to the Scroller's position and asks for another
		// frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(clamp(mScroller.getCurrX()), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every touch is taken from the children, so the gesture detector handles all of them,
		// taps included.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector is tried first, and the base handling is used only when it does not consume
		// the event.
		return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
