/*
 * Wraps a title bar inflated from view_navigationbar into an activity's ViewStub. The constructor
 * inflates the layout once and keeps its left, center and right views in public fields; the
 * methods then change visibility, text, images, colors, sizes and margins of those views directly.
 * Bar visibility is toggled on the stub, while single buttons and texts are toggled on their own
 * views.
 */
package com.miterel.jzl.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;

public class NavigationBar {

    protected ViewStub vs;

    protected INavigationBar callback;

    private BasicActivity act;

    protected View view;
    private boolean isHidden = false;

    public RelativeLayout rl_bar_layout;

    public RelativeLayout rl_bar_left;

    public ImageView img_leftBack;

    public RelativeLayout rl_bar_right;
    /* 右边两个键 */
    public RelativeLayout rl_bar_right_left;
    public ImageView img_right_left;
    public RelativeLayout rl_bar_right_right;
    public ImageView img_right_right;
    // 右边文字
    public RelativeLayout rl_bar_right_text;
    public TextView tv_rightText;

    public TextView tv_centerTitle;

    /**
     * The stub must not have been inflated yet, since ViewStub.inflate can run only once; every
     * field lookup below depends on this inflation.
     */
    public NavigationBar(BasicActivity act, ViewStub vs) {
        this.act = act;
        this.vs = vs;
        View v = initWithlayoutResID(R.layout.view_navigationbar);
        rl_bar_layout = (RelativeLayout) v.findViewById(R.id.rl_bar);
        /* 左边 */
        rl_bar_left = (RelativeLayout) v.findViewById(R.id.rl_bar_leftBack);
        /* 右边 */
        rl_bar_right = (RelativeLayout) v.findViewById(R.id.rl_bar_right);
        rl_bar_right_left = (RelativeLayout) v.findViewById(R.id.rl_bar_right_left);
        rl_bar_right_right = (RelativeLayout) v.findViewById(R.id.rl_bar_right_right);
        rl_bar_right_text = (RelativeLayout) v.findViewById(R.id.rl_bar_right_text);

        img_leftBack = (ImageView) v.findViewById(R.id.img_bar_leftBack);
        /* 右边 两个键 */
        img_right_left = (ImageView) v.findViewById(R.id.img_bar_right_left);
        img_right_right = (ImageView) v.findViewById(R.id.img_bar_right_right);
        /* 中间 */
        tv_centerTitle = (TextView) v.findViewById(R.id.tv_bar_centerTitle);
        // 右边文字
        tv_rightText = (TextView) v.findViewById(R.id.tv_bar_right);

    }

    /**
     * Sets the layout on the stub and inflates it, which replaces the stub in the hierarchy; the
     * inflated root is kept in view.
     */
    public View initWithlayoutResID(int resId) {
        vs.setLayoutResource(resId);
        view = vs.inflate();
        return view;
    }

    public void hidden() {
        isHidden = true;
        // After inflation ViewStub forwards setVisibility to the inflated view, so this hides the
        // whole bar.
        vs.setVisibility(View.GONE);
    }

    public void display() {
        isHidden = false;
        vs.setVisibility(View.VISIBLE);
    }

    public void setBackground(int resid) {
        rl_bar_layout.setBackgroundResource(resid);
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on anything it cannot parse.
     */
    public void setBackground(String color) {
        rl_bar_layout.setBackgroundColor(Color.parseColor(color));
    }

    public void setLeftBackground(int res) {
        // Same effect as setLeftImg.
        img_leftBack.setImageResource(res);
    }

    /* 隐藏左键 */
    public void hiddenLeftButton() {
        // Only the image is hidden; its container rl_bar_left keeps its visibility.
        img_leftBack.setVisibility(View.GONE);
    }

    /* 隐藏右键--第一个键 */
    public void hiddenRightLeftButton() {
        img_right_left.setVisibility(View.GONE);
    }
    /* 隐藏右键--第二个键 */
    public void hiddenRightRightButton() {
        img_right_right.setVisibility(View.GONE);
    }

    /* 显示左键 */
    public void displayLeftButton() {
        img_leftBack.setVisibility(View.VISIBLE);
    }

    /* 显示右键--第一个键 */
    public void displayRightLeftButton() {
        img_right_left.setVisibility(View.VISIBLE);
    }
    /* 显示右键--第二个键 */
    public void displayRightRightButton() {
        img_right_right.setVisibility(View.VISIBLE);
    }
    /* 显示右侧文字 */
    public void displayRightText() {
        tv_rightText.setVisibility(View.VISIBLE);
    }

    /* 隐藏右侧文字 */
    public void hiddenRightText() {
        tv_rightText.setVisibility(View.GONE);
    }

    public void displayTitle() {
        tv_centerTitle.setVisibility(View.VISIBLE);
    }

    public void hiddenTitle() {
        tv_centerTitle.setVisibility(View.GONE);
    }

    public void setTitle(String s) {
        tv_centerTitle.setText(s);
    }

    public void setRightText(int strId) {
        tv_rightText.setText(strId);
    }

    public void setRightText(String s) {
        tv_rightText.setText(s);
    }

    public void setTitle(int strId) {
        tv_centerTitle.setText(strId);
    }

    public float getHeight() {
        // Returns the dp55 dimension converted to pixels, not the bar's measured height.
        return act.getResources().getDimension(R.dimen.dp55);
    }

    public void setLeftImg(int imgId){
        img_leftBack.setImageResource(imgId);
    }

    /* 设置右--第一个键 */
    public void setRightLeftImg(int imgId){
        img_right_left.setImageResource(imgId);
    }
    /* 设置右--第二个键 */
    public void setRightRightImg(int imgId){
        img_right_right.setImageResource(imgId);
    }

    public void setTitleColor(int colorId) {
        // setTextColor takes a color value, such as 0xFF000000 for opaque black, not a color
        // resource id.
        tv_centerTitle.setTextColor(colorId);
    }

    public void setTitleSize(int size) {
        // setTextSize with one argument reads the value in scaled pixels (sp).
        tv_centerTitle.setTextSize(size);
    }

    public void setRightSize(int size) {
        tv_rightText.setTextSize(size);
    }

    public void setbarHeight(int height) {
        // The cast requires rl_bar_layout's parent to be a RelativeLayout; the height is in pixels
        // and is written into the existing params object.
        RelativeLayout.LayoutParams heightLayoutParams =
                (RelativeLayout.LayoutParams)rl_bar_layout.getLayoutParams();
        heightLayoutParams.height = height;
    }

    public void setLeftBackMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams leftLayoutParams =
                (RelativeLayout.LayoutParams)rl_bar_left.getLayoutParams();
        // left top right bottom
        leftLayoutParams.setMargins(left, top, right, bottom);
    }

    public void setRightImageMargin(int left, int top, int right, int bottom) {
        // Margins are applied only to img_right_right, the second right button; the other right
        // views keep their margins.
        RelativeLayout.LayoutParams rightImageLayoutParams =
                (RelativeLayout.LayoutParams)img_right_right.getLayoutParams();
        // left top right bottom
        rightImageLayoutParams.setMargins(left, top, right, bottom);
    }

    public void setRightTextMargin(int left, int top, int right, int bottom) {
        // Margins are in pixels and change tv_rightText's existing params, whose parent must be a
        // RelativeLayout for the cast.
        RelativeLayout.LayoutParams rightTextLayoutParams =
                (RelativeLayout.LayoutParams)tv_rightText.getLayoutParams();
        // left top right bottom
        rightTextLayoutParams.setMargins(left, top, right, bottom);
    }
}
