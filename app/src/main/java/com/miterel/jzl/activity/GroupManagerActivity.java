/*
 * Shows a two-page tab screen for one group: a group-info page and a station page. Both pages
 * receive the group id read from the launching intent under "ggId". The two text tabs and the
 * ViewPager stay in step in both directions: tapping a tab moves the pager, and swiping the pager
 * recolours the tabs. initText paints the selected tab red and the other one black. The static
 * currIndex holds the last selected page and is shared by every instance of the class.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.MyFragmentPagerAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.fragment.GroupInfoFragment;
import com.miterel.jzl.fragment.GroupStationFragment;

import java.util.ArrayList;

public class GroupManagerActivity extends BasicActivity
{
	private ViewPager mPager;
	public static int currIndex = 0;
	private ArrayList<Fragment> fragmentList;

	private TextView view1, view2, view3;

	private int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manager_tab_main);
	}

	@Override
	protected void initComp()
	{
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("成员管理");
		// Defaults to 0 when the extra is absent. It must be read before InitViewPager, which
		// copies it into the fragments' arguments.
		groupId = getIntent().getIntExtra("ggId", 0);
		// InitTextView must run first, because InitViewPager calls initText, which uses view1 and
		// view2.
		InitTextView();
		InitViewPager();
	}

	public void InitTextView()
	{
		view1 = (TextView) findViewById(R.id.group_basic_info);
		view2 = (TextView) findViewById(R.id.group_people_setting);

		view1.setOnClickListener(new txListener(0));
		view2.setOnClickListener(new txListener(1));

	}

	public void InitViewPager()
	{
		mPager = (ViewPager) findViewById(R.id.group_view_pager);
		fragmentList = new ArrayList<Fragment>();

		// One Bundle is shared by both fragments, so each one receives the same "ggId".
		Bundle gIdbund = new Bundle();
		gIdbund.putInt("ggId", groupId);

		GroupInfoFragment gInfoFragment = new GroupInfoFragment();
		gInfoFragment.setArguments(gIdbund);
		GroupStationFragment gStationFragment = new GroupStationFragment();
		gStationFragment.setArguments(gIdbund);

		// List order fixes the page indexes: 0 is group info and 1 is stations. These match the
		// tab indexes used by txListener and initText.
		fragmentList.add(gInfoFragment);
		fragmentList.add(gStationFragment);

		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(0);
		initText(0);
		currIndex = 0;

		mPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	/**
	 * Index values other than 0 or 1 leave both colours unchanged.
	 */
	public void initText(int in)
	{
		switch (in)
		{
		case 0:

			view1.setTextColor(getResources().getColor(R.color.red));
			view2.setTextColor(getResources().getColor(R.color.text_black));

			break;
		case 1:
			view2.setTextColor(getResources().getColor(R.color.red));
			view1.setTextColor(getResources().getColor(R.color.text_black));
			break;
		}
	}

	/**
	 * Each listener keeps the fixed page index it was built with. A click jumps the pager to that
	 * page and recolours the tabs directly.
	 */
	public class txListener implements View.OnClickListener
	{
		private int index = 0;

		public txListener(int i)
		{
			index = i;
		}

		@Override
		public void onClick(View v)
		{
			mPager.setCurrentItem(index);
			initText(index);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}

		@Override
		public void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels)
		{
		}

		/**
		 * Runs when the visible page changes, so currIndex and the tab colours follow both swipes
		 * and tab taps.
		 */
		@Override
		public void onPageSelected(int postion)
		{
			currIndex = postion;
			initText(postion);
		}
	}
}
