/*
 * Searches the shared book content list in BookUtils for entries whose keywords contain the typed
 * text, and pages through the matches. SearchView_Mag calls onSearch, which makes the pager
 * visible and runs getbookResultData. That method filters into a fresh list and reports the count
 * in a dialog. Only when the user presses that dialog's button is a new adapter built for the
 * results. Page changes clear the cache at every tenth page index.
 */
package com.miterel.jzl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ViewPagerAdapter;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.entity.BookContent;
import com.miterel.jzl.utils.BookUtils;
import com.miterel.jzl.utils.CacheUtils;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.SearchView_Mag;
import com.miterel.jzl.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class MagizeSearchActivity extends Activity implements SearchView_Mag.SearchViewListener, ViewPager.OnPageChangeListener {
	
	private ViewPager mViewPager;
	private List<BookContent> bookResources = new ArrayList<BookContent>();
	/**
	 * Holds the current search's matches; getbookResultData replaces it on every search.
	 */
	private List<BookContent> bookResults = new ArrayList<BookContent>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.magize_search_main);
		AppManager.getAppManager().addActivity(this);
		initData();
		initSearchViews();
	}
	private void initSearchViews() {
		
		// The page listener is set once here and stays attached across the adapters that later
		// searches install.
		mViewPager = (ViewPager) findViewById(R.id.search_viewPager);
		mViewPager.setOnPageChangeListener(this);
		SearchView_Mag searchView = (SearchView_Mag)findViewById(R.id.mag_search_layout);		
		EditText et_input = (EditText)searchView.findViewById(R.id.search_et_input);
		et_input.setHint("输入关键字");
		
		searchView.setSearchViewListener(this);
		
	}
	
	private void initData() {
		getSerachData();
		
	}
	
	private void getbookResultData(String str) {
		
		// Each search fills a new list; the pager keeps the list of the results it shows.
		bookResults = new ArrayList<BookContent>();
		// Matching is a substring test on getNewKeyWords with the query trimmed. An empty or
		// all-space query therefore matches every entry, because contains("") is always true.
		for(int i=0; i<bookResources.size(); i++) {			
			if (bookResources.get(i).getNewKeyWords().contains(str.trim())) {
				bookResults.add(bookResources.get(i));
			}
		}
		// With no matches, the dialog button does nothing, so the pager keeps whatever adapter the
		// previous search installed.
		if (bookResults.size()==0) {
			new AlertDialog(this).builder().setTitle("提示").setMsg("没有搜索到内容，请重新搜索。").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			}).show();
		}else {
			new AlertDialog(this).builder().setTitle("提示").setMsg("一共搜索出"+bookResults.size()+"条记录！").setCancelable(false)
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager is rebuilt only after the user confirms the count dialog.
					initResultViews();
				}
			}).show();
			
		}
	}
	
	private void initResultViews() {		
		// Each search gets a new adapter with one image view per match, paired with bookResults.
		ArrayList<TouchImageView> bookViews = new ArrayList<TouchImageView>(bookResults.size());
		for (int i = 0; i < bookResults.size(); i++) {
			TouchImageView img = new TouchImageView(this);			
			bookViews.add(img);
		}
		ViewPagerAdapter mAdapter = new ViewPagerAdapter(getApplicationContext(), bookViews, bookResults);
		mViewPager.setAdapter(mAdapter);
		// Every new result set opens at its first match.
		mViewPager.setCurrentItem(0);		
	}
	
	private void getSerachData() {
		
		bookResources = BookUtils.bookContentList;
		
	}
		
	@Override
	public void onSearch(String str) {
		mViewPager.setVisibility(View.VISIBLE);
		getbookResultData(str);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 每翻过10页清一次缓存
		if (position%10 ==0) {
			// This fires for positions 0, 10, 20 and so on.
			CacheUtils.clearAllCache(this);
		}
	}

}
