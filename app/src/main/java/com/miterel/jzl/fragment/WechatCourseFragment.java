/*
 * Shows a course home screen with a looping banner of top videos that advances by itself, five
 * category grids, and a horizontal row of five category tags. Every onResume calls initViews,
 * which binds the views, fills the tag row and starts initData. The request callback parses one
 * JSON payload into the banner list and the five category lists, then builds the pager and each
 * grid. The banner depends on topVideo holding a wrap-around copy at each end: onPageSelected uses
 * those copies to jump back without animation, while custhandler moves forward one page every two
 * seconds.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.ManagerFWAllActivity;
import com.miterel.jzl.activity.ManagerQTAllActivity;
import com.miterel.jzl.activity.ManagerSYAllActivity;
import com.miterel.jzl.activity.ManagerWCAllActivity;
import com.miterel.jzl.activity.ManagerYXAllActivity;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.adapter.CustPagerAdapter;
import com.miterel.jzl.adapter.HorizontialTagAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.FirstPageVideoAndroid;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WechatCourseFragment extends Fragment implements OnClickListener {
	/**
	 * Root view inflated in onCreateView and handed to initViews on every resume.
	 */
	private View wechat_course_fragment;
	private GridView glGridView, yxGridView, fwGridView, syGridView,
			qtGridView;
	private AllGridAdapter gladapter, yxadapter, fwadapter, syadapter,
			qtadapter;

	private ViewPager pagerView;

	// 广告是否滚动
	private boolean isRunning = false;
	/**
	 * Banner list after initData pads it, with a copy of the last video at index 0 and a copy of
	 * the first at the end; the pager listener reads this field, not the list passed to
	 * initCustPager.
	 */
	List<Video> topVideo = new ArrayList<Video>();
	
	// 导航内容
	List<Video> glVideo = new ArrayList<Video>();
	/**
	 * Like glVideo, these start empty and are replaced wholesale by the lists parsed in initData.
	 */
	List<Video> yxVideo = new ArrayList<Video>();
	List<Video> syVideo = new ArrayList<Video>();
	List<Video> fwVideo = new ArrayList<Video>();
	List<Video> qtVideo = new ArrayList<Video>();

	/**
	 * Only inflates here; views are bound in onResume, so they are found again and the data
	 * fetched again each time the fragment resumes.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		wechat_course_fragment = inflater.inflate(
				R.layout.fragment_wechat_course_main_2, container, false);
		return wechat_course_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this fragment rebuilds the tag row and sends a
		// new first-page request.
		initViews(wechat_course_fragment);
	}

	private void initViews(View wechat_course_fragment) {
		pagerView = (ViewPager) wechat_course_fragment
				.findViewById(R.id.page_recommend_course);

		glGridView = (GridView) wechat_course_fragment
				.findViewById(R.id.six_gl_gridview);
		yxGridView = (GridView) wechat_course_fragment
				.findViewById(R.id.six_yx_gridview);
		fwGridView = (GridView) wechat_course_fragment
				.findViewById(R.id.six_fw_gridview);
		syGridView = (GridView) wechat_course_fragment
				.findViewById(R.id.six_sy_gridview);
		qtGridView = (GridView) wechat_course_fragment
				.findViewById(R.id.six_qt_gridview);

		// Each tag pairs an icon with an id string "1" to "5"; the order they are added sets the
		// positions the tag click handler switches on.
		List<VideoTypeEctity> date = new ArrayList<VideoTypeEctity>();
		VideoTypeEctity t1 = new VideoTypeEctity(getResources().getDrawable(
				R.drawable.gl_icon), "1");
		VideoTypeEctity t2 = new VideoTypeEctity(getResources().getDrawable(
				R.drawable.yx_icon), "2");
		VideoTypeEctity t3 = new VideoTypeEctity(getResources().getDrawable(
				R.drawable.fw_icon), "3");
		VideoTypeEctity t4 = new VideoTypeEctity(getResources().getDrawable(
				R.drawable.sy_icon), "4");
		VideoTypeEctity t5 = new VideoTypeEctity(getResources().getDrawable(
				R.drawable.qt_icon), "5");
		date.add(t1);
		date.add(t2);
		date.add(t3);
		date.add(t4);
		date.add(t5);

		HorizontialListView taglistView = (HorizontialListView) wechat_course_fragment
				.findViewById(R.id.cust_detail_tag_list);
		HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(
				getActivity().getApplicationContext());
		tagAdapter.setData(date);
		taglistView.setAdapter(tagAdapter);
		// Positions 0 to 4 each darken the tapped cell and open the activity for that position;
		// any other position does nothing.
		taglistView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
					view.setBackgroundColor(getResources().getColor(R.color.black));
					Intent intent = new Intent(getActivity(), ManagerWCAllActivity.class);
					startActivity(intent);
				} else if(position == 1){
					view.setBackgroundColor(getResources().getColor(R.color.black));
					Intent intent = new Intent(getActivity(), ManagerYXAllActivity.class);
					startActivity(intent);
				}else if(position == 2){
					view.setBackgroundColor(getResources().getColor(R.color.black));
					Intent intent = new Intent(getActivity(), ManagerFWAllActivity.class);
					startActivity(intent);
				}else if(position == 3){
					view.setBackgroundColor(getResources().getColor(R.color.black));
					Intent intent = new Intent(getActivity(), ManagerSYAllActivity.class);
					startActivity(intent);
				}else if(position == 4){
					view.setBackgroundColor(getResources().getColor(R.color.black));
					Intent intent = new Intent(getActivity(), ManagerQTAllActivity.class);
					startActivity(intent);
				}
			}
		});
		// The fetch starts only after every view field is bound, because the success callback
		// writes to pagerView and to the grid fields.
		initData();
	}

	/**
	 * Each of the five grid setup methods builds a fresh adapter for its list and opens
	 * VideoPlayActivity with the tapped Video serialized under the key "video"; they differ only
	 * in which grid and adapter fields they use.
	 */
	private void initGLGridView(List<Video> glList) {
		gladapter = new AllGridAdapter(getActivity());
		gladapter.setList(glList);
		glGridView.setAdapter(gladapter);
		glGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the item through the adapter field, so a tap uses the list from the most
				// recent setup call.
				Video video = (Video) gladapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}

		});
	}

	private void initYXGridView(List<Video> yxList) {
		yxadapter = new AllGridAdapter(getActivity());
		yxadapter.setList(yxList);
		yxGridView.setAdapter(yxadapter);
		yxGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Video video = (Video) yxadapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}

		});
	}

	private void initFWGridView(List<Video> fwList) {
		fwadapter = new AllGridAdapter(getActivity());
		fwadapter.setList(fwList);
		fwGridView.setAdapter(fwadapter);
		fwGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Video video = (Video) fwadapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}

		});
	}

	private void initSYGridView(List<Video> syList) {
		syadapter = new AllGridAdapter(getActivity());
		syadapter.setList(syList);
		syGridView.setAdapter(syadapter);
		syGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Video video = (Video) syadapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}

		});
	}

	private void initQTGridView(List<Video> qtList) {
		qtadapter = new AllGridAdapter(getActivity());
		qtadapter.setList(qtList);
		qtGridView.setAdapter(qtadapter);
		qtGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Video video = (Video) qtadapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}

		});
	}

	/**
	 * Inflates one page view per banner entry, padding copies included, so the view list and the
	 * video list given to CustPagerAdapter have the same size.
	 */
	private void initCustPager(List<Video> topVideoList) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// 广告图片
		ArrayList<View> imageView = new ArrayList<View>(topVideoList.size());
		for (int i = 0; i < topVideoList.size(); i++) {
			View convertView = inflater.inflate(R.layout.image_viewpager_item,
					null);
			imageView.add(convertView);
		}

		CustPagerAdapter mAdapter = new CustPagerAdapter(getActivity(),
				imageView, topVideoList);
		pagerView.setAdapter(mAdapter);
		isRunning = true;
		// Clearing pending message 0 first means a repeat call does not start a second two-second
		// chain beside the one already running.
		custhandler.removeMessages(0);
		custhandler.sendEmptyMessageDelayed(0, 2000);
		// Index 1 is the first real video, because index 0 holds the copy of the last one.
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
				// Example: A, B, C is padded to C, A, B, C, A (size 5). Landing on 0 jumps to 3,
				// the real C; landing on 4, which is above 5 - 2, jumps to 1, the real A. Passing
				// false skips the scroll animation. A single video is padded to A, A, A, and both
				// ends jump to 1.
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
		// Each message moves the banner forward one page and, while isRunning is true, queues the
		// next message in 2000 ms; the jump back at the padded end happens in onPageSelected.
		public void handleMessage(Message msg) {
			pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
			if (isRunning)
				custhandler.sendEmptyMessageDelayed(0, 2000);
		}
	};

	/**
	 * 加载首页视频
	 */
	private void initData() {
		// The request carries the logged-in account returned by getUser.
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getFirstPage(getUser(), new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// The reply can arrive after the fragment is detached; returning early avoids
				// using getActivity and views that are gone.
				if (!isAdded()) return;
				Gson gson = new Gson();
				FirstPageVideoAndroid pageVideo = gson.fromJson(data, FirstPageVideoAndroid.class);
				topVideo = pageVideo.getTopVideo();
				// Pads for the looping pager, so [A, B, C] becomes [C, A, B, C, A]; an empty list
				// is left unchanged.
				if (topVideo.size() > 0) {
					Video firstCust = topVideo.get(0);
					Video lastCust = topVideo.get(topVideo.size() - 1);
					topVideo.add(0, lastCust);
					topVideo.add(firstCust);
				}
				glVideo = pageVideo.getGlVideo();
				yxVideo = pageVideo.getYxVideo();
				fwVideo = pageVideo.getFwVideo();
				syVideo = pageVideo.getSyVideo();
				qtVideo = pageVideo.getQtVideo();
				
				// The padded topVideo is passed here and is also read by the pager listener, so
				// both work from the same list.
				initCustPager(topVideo);
				initGLGridView(glVideo);
				initYXGridView(yxVideo);
				initFWGridView(fwVideo);
				initSYGridView(syVideo);
				initQTGridView(qtVideo);
			}

			// A failure is ignored, and the views keep whatever they showed before.
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	private void showAlert() {
		new AlertDialog(getActivity()).builder().setTitle("提示")
				.setMsg("紧张开发中，200部银行全系列精品微课即将上线！！！")
				.setNegativeButton("确定", new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		// Both branches only break, so a click changes nothing here.
		int id = v.getId();
		switch (id) {
		case R.id.six_gl_gridview:
			break;
		default:
			break;
		}
	}
	
	/**
	 * app 登录人
	 */
	public String getUser() {
		// Reads the stored account from the user shared-preferences file and trims surrounding
		// whitespace before it is sent with a request.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
				.toString().trim();

		return userAcoount;
	}

}
