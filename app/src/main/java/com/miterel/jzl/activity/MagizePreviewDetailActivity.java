/*
 * Shows a paged preview of book content, one TouchImageView per entry of the shared preview list
 * in BookUtils, under a custom action bar that reads "current/total". onCreate registers with
 * AppManager and initializes ShareSDK. It then runs initData before the action bar and the pager,
 * because both read Resources and the start page that initData sets. The pager's page-change
 * callback keeps the counter in step. On reaching the tenth page it shows a dialog that cannot be
 * dismissed and whose only button closes the activity.
 */
package com.miterel.jzl.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ViewPagerAdapter;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.entity.BookContent;
import com.miterel.jzl.utils.BookUtils;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class MagizePreviewDetailActivity extends Activity implements ViewPager.OnPageChangeListener {

	/**
	 * Replaced in initData by the same list object held in BookUtils.bookPreviewContentList, so
	 * this screen and that field see the same entries.
	 */
	private List<BookContent> Resources = new ArrayList<BookContent>();
	private TextView tv_bar_title;
	/**
	 * Zero-based index of the page to open first, read from the "pageIndext" intent extra; 0 when
	 * the extra is absent.
	 */
	private int page = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magize_detail_main);
		AppManager.getAppManager().addActivity(this);
		ShareSDK.initSDK(this);
		initData();
		initCustomerActionbar();
		initViews();
	}

	private void initData() {
		page = getIntent().getIntExtra("pageIndext", 0);
		Resources = BookUtils.bookPreviewContentList;		
	}

	/**
	 * Returns false and leaves tv_bar_title unset when the window has no action bar.
	 */
	private boolean initCustomerActionbar() {
		ActionBar mActionBar = getActionBar();
		if (mActionBar == null) {
			return false;
		}
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setDisplayShowCustomEnabled(true);
		
		mActionBar.setCustomView(R.layout.top_actionbar_catalog);
		// 设置标题
		tv_bar_title = (TextView) mActionBar.getCustomView().findViewById(R.id.cata_back_bar_title);
		// Set once to "1/N" here; every later value comes from onPageSelected.
		tv_bar_title.setText("1/"+Resources.size());
		// 设置后退按钮
		View backView = mActionBar.getCustomView().findViewById(R.id.cata_bar_back_layout);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// 设置目录按钮
		View catalogView = mActionBar.getCustomView().findViewById(R.id.cata_bar_cata_layout);
		// The catalog button closes the screen exactly as the back button does.
		catalogView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {				
				finish();
			}
		});
		
		
		return true;
	}

	

	private void initViews() {
		
		// Builds one image view per content entry, so the views list and Resources passed to the
		// adapter have the same size.
		ArrayList<TouchImageView> views = new ArrayList<TouchImageView>(Resources.size());

		for (int i = 0; i < Resources.size(); i++) {

			TouchImageView img = new TouchImageView(this);			
			views.add(img);
		}
		ViewPager mViewPager = (ViewPager) findViewById(R.id.ViewPager);
		ViewPagerAdapter mAdapter = new ViewPagerAdapter(getApplicationContext(), views, Resources);
		mViewPager.setAdapter(mAdapter);
		// The listener is attached before setCurrentItem, so that a jump to a start page other
		// than the first is passed to onPageSelected and the title follows it.
		mViewPager.setOnPageChangeListener(this);		
		mViewPager.setCurrentItem(page);	
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The position is zero-based, so selecting position 4 of 12 entries shows "5/12".
		tv_bar_title.setText((position+1)+"/"+Resources.size());
		// Position 9 is the tenth page. The dialog appears only when that page is selected, so a
		// list shorter than ten entries never shows it.
		if (position == 9) {
			new AlertDialog(this).builder().setTitle("提示").setMsg("本刊收费，只能看前10页，请先订阅。").setCancelable(false)
			.setPositiveButton("返回", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			}).show();
		}
	}

	

}
