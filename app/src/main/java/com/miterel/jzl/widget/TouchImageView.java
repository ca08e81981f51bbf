/*
 * Pinch zoom between 1x and MAX_SCALE and one-finger panning through a Matrix in MATRIX scale
 * type; at 1x the view falls back to FIT_CENTER. The scale detector drives zoom and ACTION_MOVE
 * drives drag; both clamp through fitInside before applying the matrix. scale is shared with
 * canScrollHorizontally, which a parent pager asks before taking a swipe.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片（杂志页）。未放大时按 FIT_CENTER 显示；
 * 放大后横向还能拖动时不把滑动交给 ViewPager。
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private Matrix matrix = new Matrix();
	private float scale = 1f;
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 换图（占位图换成页面图）时回到未放大状态
		if (matrix != null) {
			scale = 1f;
			setScaleType(ScaleType.FIT_CENTER);
		}
	}

	private void zoom(float factor, float focusX, float focusY) {
		if (getDrawable() == null) {
			return;
		}
		// At scale 2 a factor of 3 clamps to 4, and a factor of 0.4 clamps to 1, which resets to
		// FIT_CENTER.
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		if (target == 1f) {
			scale = 1f;
			setScaleType(ScaleType.FIT_CENTER);
			return;
		}
		if (getScaleType() != ScaleType.MATRIX) {
			// 从 FIT_CENTER 的矩阵开始放大
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		// Scaling by target / scale keeps the total zoom equal to target, e.g. going from 2 to 4
		// applies 2, about the fingers' focus.
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		fitInside();
		setImageMatrix(matrix);
	}

	private void drag(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		fitInside();
		setImageMatrix(matrix);
	}

	/** 图片比视图大的方向上不留空白，比视图小的方向上居中 */
	private void fitInside() {
		RectF r = imageRect();
		float dx = 0, dy = 0;
		// Width 80 with left 5 in a 100-wide view shifts by 5 to centre; an image wider than the
		// view with left 20 shifts by -20.
		if (r.width() <= getWidth()) {
			dx = (getWidth() - r.width()) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < getWidth()) {
			dx = getWidth() - r.right;
		}
		if (r.height() <= getHeight()) {
			dy = (getHeight() - r.height()) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < getHeight()) {
			dy = getHeight() - r.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		return r;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// 继续从留在屏幕上的手指拖动
				int stay = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(stay);
				lastY = event.getY(stay);
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging waits while a pinch runs or more than one finger is down; lastX/lastY
				// still update so the next drag starts without a jump.
				if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
					drag(event.getX() - lastX, event.getY() - lastY);
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (scale <= 1f || getDrawable() == null) {
			return false;
		}
		RectF r = imageRect();
		// The 1-pixel slack keeps rounding at a clamped edge from reporting room to scroll, so the
		// pager takes the swipe there.
		return direction > 0 ? r.right > getWidth() + 1 : r.left < -1;
	}
}
