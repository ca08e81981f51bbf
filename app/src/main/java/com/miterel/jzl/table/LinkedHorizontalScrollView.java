/*
 * A horizontal scroll view that passes each change of its scroll position to one listener.
 * onScrollChanged first lets the base class update and then calls the listener with the new and
 * old offsets. A header view can copy those offsets to stay in line with this view.
 */
package com.miterel.jzl.table;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports every scroll to a listener, so a header can follow it.
 */
public class LinkedHorizontalScrollView extends HorizontalScrollView {

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private LinkScrollChangeListener listener;

    public LinkedHorizontalScrollView(Context context) {
        super(context);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMyScrollChangeListener(LinkScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain HorizontalScrollView.
        if (listener != null) {
            listener.onscroll(this, l, t, oldl, oldt);
        }
    }

    /**
     * l and t are the new scroll offsets, oldl and oldt the ones before this change.
     */
    public interface LinkScrollChangeListener {
        void onscroll(LinkedHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }
}
