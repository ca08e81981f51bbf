/*
 * Menu fragment with five tile views and a ViewPager. Each tile uses this fragment as its click
 * listener, and onClick opens a different activity for three of the tile ids. custhandler moves
 * the pager one page forward for each message it handles, and it schedules the next message after
 * 2000 ms only while isRunning is true.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterel.jzl.R;
import com.miterel.jzl.activity.GroupListActivity;
import com.miterel.jzl.activity.ManageMoneyActivity;
import com.miterel.jzl.activity.OutWorkSignListActivity;

@SuppressLint("NewApi")
public class CRMFragment extends Fragment implements View.OnClickListener {

	private View crm_fragment;
	private View jx_layout;
	private View wq_layout;// 外勤
	private View lc_layout;// 理财
	private View jj_layout;
	private View zw_layout;
	private ViewPager pagerView;
	/**
	 * Decides whether custhandler reschedules itself; it starts false.
	 */
	private boolean isRunning = false;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		crm_fragment = inflater.inflate(R.layout.fragment_crm_main, container,
				false);
		// Runs for each new view, so every inflated layout has its tiles wired again.
		initViews(crm_fragment);
		return crm_fragment;
	}

	private void initViews(View crm_fragment) {
		pagerView = (ViewPager) crm_fragment
				.findViewById(R.id.page_recommend_course_crm);
		jx_layout = crm_fragment.findViewById(R.id.crm_jx_layout);
		wq_layout = crm_fragment.findViewById(R.id.crm_wq_layout);
		lc_layout = crm_fragment.findViewById(R.id.crm_lc_layout);
		jj_layout = crm_fragment.findViewById(R.id.crm_jj_layout);
		zw_layout = crm_fragment.findViewById(R.id.crm_zw_layout);

		jx_layout.setOnClickListener(this);
		wq_layout.setOnClickListener(this);
		lc_layout.setOnClickListener(this);
		jj_layout.setOnClickListener(this);
		zw_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Only the three ids below open an activity; a click from any other view registered here
		// reaches no case, so nothing happens.
		switch (view.getId()) {
		case R.id.crm_jx_layout:
			Intent jxIntent = new Intent(getActivity(),
					GroupListActivity.class);
			startActivity(jxIntent);
			break;
		case R.id.crm_wq_layout:
			Intent wqIntent = new Intent(getActivity(),
					OutWorkSignListActivity.class);
			startActivity(wqIntent);
			break;
		case R.id.crm_lc_layout:
			Intent lcIntent = new Intent(getActivity(),
					ManageMoneyActivity.class);
			startActivity(lcIntent);
			break;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler custhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Moves the pager forward by one from its current page; for example, page 2 becomes
			// page 3.
			pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
			if (isRunning) {
				// Sends the same empty message 0 again, so the pager keeps advancing every 2 s
				// until isRunning turns false; after that, the next message moves the pager once
				// and then stops.
				custhandler.sendEmptyMessageDelayed(0, 2000);
			}
		};
	};

}
