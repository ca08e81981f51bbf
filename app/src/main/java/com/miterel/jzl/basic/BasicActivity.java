/*
 * Base activity that wraps each subclass layout in a shared shell with a navigation bar and a
 * loading spinner, and keeps itself registered with AppManager for its lifetime. Subclasses call
 * setContentView with their layout ID. That call inflates the shell, places their layout in the
 * body stub, hides the navigation bar and then runs initComp, initListener and initData in that
 * order. The back area of the bar finishes the activity, and onDestroy hides the spinner and
 * removes the activity from AppManager.
 */
package com.miterel.jzl.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.miterel.jzl.R;
import com.miterel.jzl.widget.NavigationBar;

/**
 * Java: Activity模板
 *
 */
public class BasicActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout llBasic;
    public NavigationBar navigationBar;
    public float SCREEN_WIDTH; // 手机屏幕像素宽度

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any content is set, since window features
        // cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        SCREEN_WIDTH = metric.widthPixels; // 屏幕宽度（像素）

        // Registered before super.onCreate; the matching removal is in onDestroy.
        AppManager.getAppManager().addActivity(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the layout-ID overload is wrapped; the shell is set as the window content and the
        // requested layout goes inside it.
        super.setContentView(R.layout.activity_basic);
        getWindow().setBackgroundDrawable(null);

        llBasic = (LinearLayout) findViewById(R.id.llBasic);

        navigationBar = new NavigationBar(this, (ViewStub) findViewById(R.id.title_stub_nav));
        navigationBar.rl_bar_left.setOnClickListener(this);
        ViewStub bodyStub = (ViewStub) findViewById(R.id.body_stub);
        bodyStub.setLayoutResource(layoutResID);
        bodyStub.inflate();

        progressBar = (ProgressBar) findViewById(R.id.progressBar_loading);

        // Hidden by default, so a subclass that wants the bar must make it visible again, for
        // example in initComp.
        navigationBar.hidden();

        // Running the hooks here means the subclass layout is already inflated when initComp looks
        // up its views.
        init();
    }

    protected void init() {

        initComp();

        initListener();

        initData();
    }

    /**
     * 初始化组件
     */
    protected void initComp() {
    }

    /**
     * 设置监听
     */
    protected void initListener() {

    }

    /**
     * 初始化参数数据
     */
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 动态设置title名称
     */
    public void setTitle(String title) {
        navigationBar.tv_centerTitle.setText(title);
    }

    public BasicActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the bar's back area is handled; clicks from other views registered with this
            // listener fall through.
            case R.id.rl_bar_leftBack:
                getActivity().finish();
                break;
        }
    }

    public void showProgress() {
        if (progressBar != null ) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // 关闭输入法
    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is not active or no view holds focus, since a window
        // token is needed to hide the keyboard.
        if (imm != null && imm.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        AppManager.getAppManager().finishActivity(getActivity());
        super.onDestroy();
    }

}
