/*
 * Loads the user's top videos once and shows them twice: as pages of a ViewPager inside a list
 * header, and as rows of the list below it, with a fixed "no more" footer. The header, footer and
 * an empty adapter are attached in initComp before the request, so the list and header appear
 * straight away. The data fills them in when the response arrives. Row clicks are resolved through
 * the list itself, so taps on the header and footer are ignored.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.CustPagerAdapter;
import com.miterel.jzl.adapter.TeQuanVideoListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Prototype of the course tab's list with a header and a footer: the top videos as a banner in
 * the header, the same videos as rows, and an end-of-list footer.
 */
public class TestHFActivity extends BasicActivity {

	private ListView mListView;
	private ViewPager pagerView;
	private TeQuanVideoListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("推荐视频");
		mListView = (ListView) findViewById(R.id.standard_list);
		// Inflated without a parent; the ListView supplies its own layout params when the view is
		// added as a header.
		View headView = getLayoutInflater().inflate(R.layout.top_video_layout, null);
		pagerView = (ViewPager) headView.findViewById(R.id.page_recommend_course);
		TextView footView = new TextView(this);
		footView.setText("没有更多了");
		footView.setPadding(0, 30, 0, 30);
		footView.setGravity(android.view.Gravity.CENTER);
		// Header and footer go on before setAdapter, and they shift every row by one, so position
		// 0 is the header and adapter row 0 is list position 1.
		mListView.addHeaderView(headView);
		mListView.addFooterView(footView);
		mAdapter = new TeQuanVideoListAdapter(this);
		// Starts with an empty list so the adapter can be attached now and refreshed when the
		// response arrives.
		mAdapter.setData(new ArrayList<Video>());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// header and footer positions carry no video
				Object item = parent.getItemAtPosition(position);
				// For header and footer positions getItemAtPosition gives no Video, so only real
				// video rows pass this check.
				if (item instanceof Video) {
					Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("video", (Video) item);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		new CRMFragmentRequest().getTopVideo(getUser_2(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// The same parsed list backs both the banner pages and the list rows.
				List<Video> topVideo = new Gson().fromJson(data, new TypeToken<List<Video>>() {}.getType());
				ArrayList<View> pages = new ArrayList<View>();
				// One inflated page view per video, in list order, is handed to CustPagerAdapter
				// together with the videos; e.g. three videos give three pages.
				for (int i = 0; i < topVideo.size(); i++) {
					pages.add(getLayoutInflater().inflate(R.layout.image_viewpager_item, null));
				}
				pagerView.setAdapter(new CustPagerAdapter(getActivity(), pages, topVideo));
				mAdapter.setData(topVideo);
				// The adapter is already attached, so this refresh redraws the rows with the new
				// data.
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	public String getUser_2() {
		return SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
	}
}
