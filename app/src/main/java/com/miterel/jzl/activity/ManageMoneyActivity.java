/*
 * Main investment-plan screen that puts one of two fragments in the make_money_content container,
 * chosen by a segment control. Each fragment is built on first selection and held in a field, so
 * switching tabs reuses the same instance. Tab 0 is shown when initComp runs. The right nav text
 * "我的" routes to onClick, which opens MakeMoneyListActivity.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.fragment.MakeMoneyMoreFragment;
import com.miterel.jzl.fragment.MakeMoneySingleFragment;
import com.miterel.jzl.widget.SegmentControlView_MakeMoney;

/**
 * 理财计划主界面
 */
public class ManageMoneyActivity extends BasicActivity {

	
	/**
	 * Left null until their tab is first selected, then reused for every later switch to that tab.
	 */
	private MakeMoneyMoreFragment moreFragment;
	private MakeMoneySingleFragment singleFragment;
	private FragmentManager fm;
	private SegmentControlView_MakeMoney segmentControlView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_make_money_main);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("理财产品");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("我的");
		// Routes the tap to this activity's onClick, which matches the rl_bar_right_text id.
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		fm = getSupportFragmentManager();
		segmentControlView = (SegmentControlView_MakeMoney) findViewById(R.id.make_money_segmentview);
		// 设置segment监听事件
		setTabListener();
		// 首次执行
		setTabSelection(0);
	}

	private void setTabListener() {
		// 设置segaent点击事件
		segmentControlView
				.setOnSegmentControlViewClickListener(new SegmentControlView_MakeMoney.onSegmentControlViewClickListener() {
					@Override
					public void onSegmentControlViewClick(View v, int index) {
						// Only indices 0 and 2 are handled; any other index, such as 1, leaves the
						// current fragment in place.
						switch (index) {
						case 0:
							setTabSelection(0);
							break;
						case 2:
							setTabSelection(2);
							break;
						}
					}
				});
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示单笔投资，2表示多笔投资。
	 */
	private void setTabSelection(int index) {
		FragmentTransaction transaction = fm.beginTransaction();
		switch (index) {
		case 0:
			// 创建或显示单笔投资的Fragment
			if (singleFragment == null) {
				singleFragment = new MakeMoneySingleFragment();
			}
			// replace removes whatever fragment is in the container before adding this one, so
			// only one of the two is shown at a time.
			transaction.replace(R.id.make_money_content, singleFragment);
			break;
		case 2:
			// 创建或显示多笔投资的Fragment
			if (moreFragment == null) {
				moreFragment = new MakeMoneyMoreFragment();
			}
			transaction.replace(R.id.make_money_content, moreFragment);
			break;
		}
		// For an index other than 0 or 2 the switch adds nothing, and an empty transaction is
		// committed.
		transaction.commit();
	}

	@Override
	public void onClick(View view) {
		// BasicActivity's handling runs first, then the nav button case below.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_bar_right_text:
			Intent intent = new Intent(this,MakeMoneyListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
