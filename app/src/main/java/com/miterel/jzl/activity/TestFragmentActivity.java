/*
 * Hosts five course fragments in a NoScrollViewPager and switches between them only through five
 * tab layouts, whose labels are recoloured to mark the current page. initComp builds the pages and
 * labels before initListener wires the tab clicks. onClick maps each tab id to a page index and
 * passes it to select. The labels array and the fragment list share one order, so index i is both
 * the i-th tab label and the i-th page.
 */
package com.miterel.jzl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.fragment.ChanPinFragment;
import com.miterel.jzl.fragment.GangWeiFragment;
import com.miterel.jzl.fragment.GongJuFragment;
import com.miterel.jzl.fragment.QiTaFragment;
import com.miterel.jzl.fragment.WangDianFragment;
import com.miterel.jzl.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Prototype of the course tab's fragment pager: the five course pages, switched by their tabs.
 */
public class TestFragmentActivity extends BasicActivity {

	private NoScrollViewPager vp;
	private TextView[] labels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_fragment);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("微课");
		// The label order must match the order in which pages are added below, since select
		// colours labels[i] for page i.
		labels = new TextView[] {(TextView) findViewById(R.id.item_weixin), (TextView) findViewById(R.id.item_tongxunlu),
				(TextView) findViewById(R.id.item_faxian), (TextView) findViewById(R.id.item_me), (TextView) findViewById(R.id.item_qita)};
		vp = (NoScrollViewPager) findViewById(R.id.mainViewPager);
		final List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new GangWeiFragment());
		pages.add(new WangDianFragment());
		pages.add(new ChanPinFragment());
		pages.add(new GongJuFragment());
		pages.add(new QiTaFragment());
		// A limit of 5 covers all four pages beside the current one, so switching tabs keeps every
		// fragment's view alive.
		vp.setOffscreenPageLimit(5);
		vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the prebuilt instance for the position, so each page is one fixed
				// fragment for the life of the adapter.
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		// Shows the first page and colours its label before any tab is tapped.
		select(0);
	}

	@Override
	protected void initListener() {
		super.initListener();
		findViewById(R.id.all_gw_layout).setOnClickListener(this);
		findViewById(R.id.all_wd_layout).setOnClickListener(this);
		findViewById(R.id.all_cp_layout).setOnClickListener(this);
		findViewById(R.id.all_gj_layout).setOnClickListener(this);
		findViewById(R.id.all_qt_layout).setOnClickListener(this);
	}

	private void select(int page) {
		// Smooth-scrolls to the page; e.g. select(2) shows the third fragment and turns labels[2]
		// blue while the other four labels turn black.
		vp.setCurrentItem(page, true);
		for (int i = 0; i < labels.length; i++) {
			labels[i].setTextColor(Color.parseColor(i == page ? "#22aae0" : "#000000"));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each tab id maps to the page index at the same position in the labels array; other ids
		// leave the page unchanged.
		switch (v.getId()) {
			case R.id.all_gw_layout:
				select(0);
				break;
			case R.id.all_wd_layout:
				select(1);
				break;
			case R.id.all_cp_layout:
				select(2);
				break;
			case R.id.all_gj_layout:
				select(3);
				break;
			case R.id.all_qt_layout:
				select(4);
				break;
			default:
				break;
		}
	}
}
