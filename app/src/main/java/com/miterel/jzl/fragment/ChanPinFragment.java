/*
 * Builds a course page of six product sections, each a grid of videos with a "more" button. One
 * request fetches all six video lists as JSON and fills each grid with its own adapter. Tapping a
 * video opens the player with that Video, and tapping "more" opens the full list for the section's
 * category number. A horizontal tag strip with one tag per section asks WechatCourseFragment3 to
 * scroll to that section.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AllTypeVideoListActivity;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.adapter.HorizontialTagAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.ChanPinVideoList;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Training videos grouped by product: 基金, 黄金, 保险, 贵金属, 存款, 信用卡. Each has a grid and a
 * "more" link (categories 12-15, 24, 25), and a tag strip jumps between the sections.
 */
public class ChanPinFragment extends Fragment implements View.OnClickListener {

	private View main_fragment;

	/**
	 * One grid per section; they stay without adapters until the video request succeeds.
	 */
	private GridView jjGridView, hjGridView, bxGridView, gjsGridView, ckGridView, xykGridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout holds the six grids, their "more" buttons and the tag strip looked up below.
		main_fragment = inflater.inflate(R.layout.fragment_wechat_course_cp, container, false);
		initViews(main_fragment);
		return main_fragment;
	}

	@SuppressWarnings("deprecation")
	private void initViews(View mView) {
		jjGridView = (GridView) mView.findViewById(R.id.four_jj_gridview);
		hjGridView = (GridView) mView.findViewById(R.id.four_hj_gridview);
		bxGridView = (GridView) mView.findViewById(R.id.four_bx_gridview);
		gjsGridView = (GridView) mView.findViewById(R.id.four_gjs_gridview);
		ckGridView = (GridView) mView.findViewById(R.id.four_ck_gridview);
		xykGridView = (GridView) mView.findViewById(R.id.four_xyk_gridview);

		// Each id carries the category number that onClick sends for that section.
		mView.findViewById(R.id.more_jj_12).setOnClickListener(this);
		mView.findViewById(R.id.more_hj_13).setOnClickListener(this);
		mView.findViewById(R.id.more_bx_14).setOnClickListener(this);
		mView.findViewById(R.id.more_gjs_15).setOnClickListener(this);
		mView.findViewById(R.id.more_ck_24).setOnClickListener(this);
		mView.findViewById(R.id.more_xyk_25).setOnClickListener(this);

		// The order of these tags fixes their positions, which the click listener maps to offsets.
		List<VideoTypeEctity> date = new ArrayList<VideoTypeEctity>();
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.jj_icon), "基金"));
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.hj_icon), "黄金"));
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.bx_icon), "保险"));
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.gjs_icon), "贵金属"));
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.ck_icon), "存款"));
		date.add(new VideoTypeEctity(getResources().getDrawable(R.drawable.xyk_icon), "信用卡"));

		HorizontialListView taglistView = (HorizontialListView) mView.findViewById(R.id.cp_hor_list);
		HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(getActivity().getApplicationContext());
		tagAdapter.setData(date);
		taglistView.setAdapter(tagAdapter);
		taglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 5 follow the tag order above; each passes a fixed pair of numbers
				// to the static WechatCourseFragment3.scrollViewToPos, and any other position does
				// nothing.
				if (position == 0) {
					WechatCourseFragment3.scrollViewToPos(900, 1000);
				} else if (position == 1) {
					WechatCourseFragment3.scrollViewToPos(2040, 1000);
				} else if (position == 2) {
					WechatCourseFragment3.scrollViewToPos(3200, 1500);
				} else if (position == 3) {
					WechatCourseFragment3.scrollViewToPos(4400, 2000);
				} else if (position == 4) {
					WechatCourseFragment3.scrollViewToPos(5560, 2000);
				} else if (position == 5) {
					WechatCourseFragment3.scrollViewToPos(6500, 2000);
				}
			}
		});

		// The request is sent only after the grids are found, since the callback fills them.
		initDatas();
	}

	private void initDatas() {
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getChanPingVideo(getUser(), new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// The reply can arrive after the fragment is detached, when getActivity, used for
				// the adapters, may be null, so the result is dropped.
				if (!isAdded()) return;
				ChanPinVideoList pageVideo = new Gson().fromJson(data, ChanPinVideoList.class);
				// The JSON maps to one list per section, and each list goes to its matching grid.
				initGridView(jjGridView, pageVideo.getJjVideo());
				initGridView(hjGridView, pageVideo.getHjVideo());
				initGridView(bxGridView, pageVideo.getBxVideo());
				initGridView(gjsGridView, pageVideo.getGjsVideo());
				initGridView(ckGridView, pageVideo.getCkVideo());
				initGridView(xykGridView, pageVideo.getXykVideo());
			}

			// A failed request leaves all six grids empty.
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Each grid gets its own adapter, and the click listener reads from that adapter, so a tap in
	 * one section opens a video of that section.
	 */
	private void initGridView(GridView gridView, List<Video> list) {
		final AllGridAdapter adapter = new AllGridAdapter(getActivity());
		adapter.setList(list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Video video = (Video) adapter.getItem(position);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				// The player receives the Video under the key "video".
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each "more" button maps to its section title and category number.
		switch (v.getId()) {
			case R.id.more_jj_12:
				openMore("基金", 12);
				break;
			case R.id.more_hj_13:
				openMore("黄金", 13);
				break;
			case R.id.more_bx_14:
				openMore("保险", 14);
				break;
			case R.id.more_gjs_15:
				openMore("贵金属", 15);
				break;
			case R.id.more_ck_24:
				openMore("存款", 24);
				break;
			case R.id.more_xyk_25:
				openMore("信用卡", 25);
				break;
			default:
				break;
		}
	}

	/**
	 * Sends the title as "Type" and the category number as "index" to AllTypeVideoListActivity.
	 */
	private void openMore(String type, int index) {
		Intent intent = new Intent(getActivity(), AllTypeVideoListActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("index", index);
		startActivity(intent);
	}

	public String getUser() {
		// Reads the stored account from shared preferences and trims surrounding spaces before it
		// is sent with the request.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
}
