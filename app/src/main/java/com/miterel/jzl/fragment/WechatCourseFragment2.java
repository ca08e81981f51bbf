/*
 * Shows a course screen with the same looping banner of top videos and a row of five type buttons
 * that swap child fragments inside one container. onCreateView binds the views once, starts the
 * top-video request and selects tab 1; the request callback pads the list and builds the pager.
 * Three buttons go through setTabSelection, which hides both child fragments and then adds or
 * shows one of them under the tag "all" or "free". The other two buttons open activities. Child
 * fragments are created on first use, and their tags let initViews pick up children restored after
 * re-creation.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.TestFragmentActivity;
import com.miterel.jzl.activity.TestHFActivity;
import com.miterel.jzl.adapter.CustPagerAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WechatCourseFragment2 extends Fragment implements OnClickListener {
	/**
	 * Bound once in onCreateView, so the banner is fetched each time the view is created, not on
	 * each resume.
	 */
	private View wechat_course_fragment;

	private ViewPager pagerView;

	// 广告是否滚动
	private boolean isRunning = false;
	/**
	 * Padded banner list, read by the pager listener to find the wrap-around copies at each end.
	 */
	List<Video> topVideo = new ArrayList<Video>();

	// 类型按钮
	private View gwLayout, wdLayout, cpLayout, gjLayout, qtLayout;
	private ImageView gwImage, wdImage, cpImage, gjImage, qtImage;
	/**
	 * Child fragment manager; its transactions place AllMagizeFragment and FreeMagizeFragment
	 * inside this fragment's own view.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Both stay null until first selected or restored by tag, and hideFragments and
	 * setTabSelection test for null before using them.
	 */
	private FreeMagizeFragment freeMagizeFragment;
	private AllMagizeFragment allMagizeFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		wechat_course_fragment = inflater.inflate(
				R.layout.fragment_wechat_course_main_4, container, false);
		initViews(wechat_course_fragment);
		return wechat_course_fragment;
	}

	private void initViews(View wechat_course_fragment) {
		fragmentManager = getChildFragmentManager();
		// After a re-creation the manager holds the children it restored; the tabs take those again.
		allMagizeFragment = (AllMagizeFragment) fragmentManager.findFragmentByTag("all");
		freeMagizeFragment = (FreeMagizeFragment) fragmentManager.findFragmentByTag("free");
		pagerView = (ViewPager) wechat_course_fragment
				.findViewById(R.id.page_recommend_course);

		gwImage = (ImageView) wechat_course_fragment
				.findViewById(R.id.all_gw_image);
		wdImage = (ImageView) wechat_course_fragment
				.findViewById(R.id.all_wd_image);
		cpImage = (ImageView) wechat_course_fragment
				.findViewById(R.id.all_cp_image);
		gjImage = (ImageView) wechat_course_fragment
				.findViewById(R.id.all_gj_image);
		qtImage = (ImageView) wechat_course_fragment
				.findViewById(R.id.all_qt_image);

		gwLayout = wechat_course_fragment
				.findViewById(R.id.all_gw_layout);
		wdLayout = wechat_course_fragment
				.findViewById(R.id.all_wd_layout);
		cpLayout = wechat_course_fragment
				.findViewById(R.id.all_cp_layout);
		gjLayout = wechat_course_fragment
				.findViewById(R.id.all_gj_layout);
		qtLayout = wechat_course_fragment
				.findViewById(R.id.all_qt_layout);

		// All five buttons share this fragment's onClick, which tells them apart by view id.
		gwLayout.setOnClickListener(this);
		wdLayout.setOnClickListener(this);
		cpLayout.setOnClickListener(this);
		gjLayout.setOnClickListener(this);
		qtLayout.setOnClickListener(this);

		initData();
		// Selecting tab 1 at start makes AllMagizeFragment visible before any tap.
		setTabSelection(1);
	}

	private void initCustPager(List<Video> topVideoList) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// 广告图片
		ArrayList<View> imageView = new ArrayList<View>(topVideoList.size());
		// One inflated page view per padded entry, so the views line up with the videos in
		// CustPagerAdapter.
		for (int i = 0; i < topVideoList.size(); i++) {
			View convertView = inflater.inflate(R.layout.image_viewpager_item,
					null);
			imageView.add(convertView);
		}

		CustPagerAdapter mAdapter = new CustPagerAdapter(getActivity(),
				imageView, topVideoList);
		pagerView.setAdapter(mAdapter);
		isRunning = true;
		// Drops any pending tick so repeat calls keep a single two-second chain.
		custhandler.removeMessages(0);
		custhandler.sendEmptyMessageDelayed(0, 2000);
		pagerView.setCurrentItem(1);
		pagerView.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// With size n, landing on 0 jumps to n - 2 and landing on n - 1 jumps to 1. For
				// example, C, A, B, C, A maps 0 to 3 and 4 to 1, with no animation.
				if (topVideo.size() > 1) {
					if (position < 1) {
						position = topVideo.size() - 2;
						pagerView.setCurrentItem(position, false);
					} else if (position > topVideo.size() - 2) {
						pagerView.setCurrentItem(1, false);
					}
				}
			}
		});
	}

	/*
	 * 滚动广告
	 */
	private Handler custhandler = new Handler() {
		// Moves forward one page per tick and reschedules itself only while isRunning is true.
		public void handleMessage(Message msg) {
			pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
			if (isRunning)
				custhandler.sendEmptyMessageDelayed(0, 2000);
		}
	};

	/**
	 * 加载顶部推荐视频
	 */
	private void initData() {
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getTopVideo(getUser(), new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// Stops if the fragment was detached before the reply arrived.
				if (!isAdded()) return;
				Gson gson = new Gson();
				topVideo.clear();
				// Gson needs the TypeToken to build a List<Video>, and the field then points to
				// the new list.
				topVideo = gson.fromJson(data, new TypeToken<List<Video>>(){}.getType());
				// Wraps the list for looping: [A, B, C] becomes [C, A, B, C, A]; an empty list is
				// not padded.
				if (topVideo.size() > 0) {
					Video firstCust = topVideo.get(0);
					Video lastCust = topVideo.get(topVideo.size() - 1);
					topVideo.add(0, lastCust);
					topVideo.add(firstCust);
				}

				initCustPager(topVideo);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Only the gw, gj and qt buttons switch tabs (1, 4 and 5); wd and cp open an activity
		// instead.
		case R.id.all_gw_layout:
			setTabSelection(1);
			break;
		case R.id.all_wd_layout:
			Intent intent = new Intent(getActivity(), TestHFActivity.class);
			startActivity(intent);
			break;
		case R.id.all_cp_layout:
			Intent ssintent = new Intent(getActivity(), TestFragmentActivity.class);
			startActivity(ssintent);
			break;
		case R.id.all_gj_layout:
			setTabSelection(4);
			break;
		case R.id.all_qt_layout:
			setTabSelection(5);
			break;
		default:
			break;
		}
	}

	/**
	 * Indexes 1, 3 and 5 show AllMagizeFragment and 2 and 4 show FreeMagizeFragment, each with a
	 * toast naming the tab; any other index leaves both hidden. A child is added the first time it
	 * is chosen and only shown after that.
	 */
	private void setTabSelection(int index) {
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
		case 1:
			Toast.makeText(getActivity(), "岗位", Toast.LENGTH_SHORT).show();
			if (allMagizeFragment == null) {
				// 如果allMagizeFragment为空，则创建一个并添加到界面上
				allMagizeFragment = new AllMagizeFragment();
				// The tag "all" matches the findFragmentByTag lookup in initViews, so a restored
				// child is picked up instead of a second one being added.
				transaction.add(R.id.video_content, allMagizeFragment, "all");
			} else {
				// 如果allMagizeFragment不为空，则直接将它显示出来
				transaction.show(allMagizeFragment);
			}
			break;
		case 2:
			Toast.makeText(getActivity(), "网点", Toast.LENGTH_SHORT).show();
			if (freeMagizeFragment == null) {
				// 如果freeMagizeFragment为空，则创建一个并添加到界面上
				freeMagizeFragment = new FreeMagizeFragment();
				// The tag "free" matches the lookup in initViews, for the same reason.
				transaction.add(R.id.video_content, freeMagizeFragment, "free");
			} else {
				// 如果freeMagizeFragment不为空，则直接将它显示出来
				transaction.show(freeMagizeFragment);
			}
			break;
		case 3:
			Toast.makeText(getActivity(), "产品", Toast.LENGTH_SHORT).show();
			if (allMagizeFragment == null) {
				// 如果allMagizeFragment为空，则创建一个并添加到界面上
				allMagizeFragment = new AllMagizeFragment();
				transaction.add(R.id.video_content, allMagizeFragment, "all");
			} else {
				// 如果allMagizeFragment不为空，则直接将它显示出来
				transaction.show(allMagizeFragment);
			}
			break;
		case 4:
			Toast.makeText(getActivity(), "工具", Toast.LENGTH_SHORT).show();
			if (freeMagizeFragment == null) {
				// 如果freeMagizeFragment为空，则创建一个并添加到界面上
				freeMagizeFragment = new FreeMagizeFragment();
				transaction.add(R.id.video_content, freeMagizeFragment, "free");
			} else {
				// 如果freeMagizeFragment不为空，则直接将它显示出来
				transaction.show(freeMagizeFragment);
			}
			break;
		case 5:
			Toast.makeText(getActivity(), "其他", Toast.LENGTH_SHORT).show();
			if (allMagizeFragment == null) {
				// 如果allMagizeFragment为空，则创建一个并添加到界面上
				allMagizeFragment = new AllMagizeFragment();
				transaction.add(R.id.video_content, allMagizeFragment, "all");
			} else {
				// 如果allMagizeFragment不为空，则直接将它显示出来
				transaction.show(allMagizeFragment);
			}
			break;

		default:
			break;
		}
		// The hide, add and show calls take effect together when the committed transaction runs.
		transaction.commit();
	}

	private void clearSelection() {
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 *
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks skip children that have not been created or restored yet.
		if (allMagizeFragment != null) {
			transaction.hide(allMagizeFragment);
		}
		if (freeMagizeFragment != null) {
			transaction.hide(freeMagizeFragment);
		}
	}
	
	/**
	 * app 登录人
	 */
	public String getUser() {
		// Reads the stored account from the user shared-preferences file and trims surrounding
		// whitespace before it goes with the top-video request.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
				.toString().trim();

		return userAcoount;
	}

}
