/*
 * Backs a ViewPager of prebuilt page views, each holding an image that Picasso fills with a
 * Video's cover and that opens the video player when tapped. Pages and videos are paired by index,
 * so resourse must hold at least as many entries as views. The page count comes from views alone.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miterel.jzl.R;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.widget.AlertDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CustPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;
	private List<Video> resourse;
	private Context mContext;

	// 界面列表
	public CustPagerAdapter(Context mContext, ArrayList<View> views,
			List<Video> resourse) {
		this.views = views;
		this.resourse = resourse;
		this.mContext = mContext;

	}

	public CustPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns each page as its own key, so an identity check is enough to
		// match a view to its key.
		return view == (object);
	}

	/**
	 * 删除页卡
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// The page to remove is looked up by position in views, which is the same view
		// instantiateItem added.
		container.removeView(views.get(position));

	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		ImageView imageView = ((ImageView) (views.get(position))
				.findViewById(R.id.scroll_image));
		final Video video = this.resourse.get(position);
		String cpath = video.getImagePath();
		Picasso.with(mContext).load(cpath)
				.placeholder(R.drawable.loading_icon).into(imageView);
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent jxIntent = new Intent(mContext, VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				mContext.startActivity(jxIntent);
			}
		});
		// The prebuilt view is added to the container at index 0 each time it is instantiated, and
		// is then returned as the key that isViewFromObject compares against.
		container.addView(views.get(position), 0);

		return views.get(position);
	}
	
	
	
	
	
	private void showAlert(){
		new AlertDialog(mContext)
		.builder()
		.setTitle("提示")
		.setMsg("紧张开发中，200部银行全系列精品微课即将上线！！！")
		.setNegativeButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}).show();
	}
	
	
	

}
