package com.miterel.jzl.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.BookContent;
import com.miterel.jzl.widget.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of image views. Page i shows the image of data entry i, so data must hold at
 * least as many entries as Views.
 */
public class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
	private ArrayList<TouchImageView> Views;
	private List<BookContent> data;
	private Context mcontext;

	public ViewPagerAdapter(Context context,
			ArrayList<TouchImageView> allViewList, List<BookContent> allData) {
		mcontext = context;
		Views = allViewList;
		data = allData;

	}

	public ViewPagerAdapter(ArrayList<TouchImageView> allViewList) {
		this.Views = allViewList;
	}

	@Override
	public int getCount() {
		return Views != null ? Views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(Views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// The image is loaded each time a page is created, because the same view instance is
		// reused for that position. Built without data, the adapter pages the views as they are.
		if (data != null)
			Picasso.with(mcontext).load(data.get(position).getPageImagePath()).placeholder(R.drawable.loading_02)
					.into(Views.get(position));
		((ViewPager) container).addView(Views.get(position), 0);
		return Views.get(position);
	}

}
