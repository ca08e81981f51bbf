/*
 * Shows training videos in six role sections, all loaded by one request for the current user.
 * onCreateView inflates the layout and calls initViews, which binds the grids and "more" links,
 * fills the tag list and then starts initDatas. On a successful reply the JSON becomes a
 * GangWeiVideoList, and each role's list goes to its own init method. That method installs a fresh
 * AllGridAdapter and a click listener that opens VideoPlayActivity with the tapped Video. The
 * "more" links go through onClick to AllTypeVideoListActivity, and tag taps call the static
 * WechatCourseFragment3.scrollViewToPos.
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
import com.miterel.jzl.entity.GangWeiVideoList;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Training video page grouped by role. Each of the six roles has a grid and a "more" link, and a
 * horizontal tag list jumps between the sections.
 */
public class GangWeiFragment extends Fragment implements View.OnClickListener {

	/**
	 * Root view from onCreateView. It is also handed to initViews, which looks up every child view
	 * from it.
	 */
	private View main_fragment;

	/**
	 * One grid per role. The same role prefix links each grid to its "more" link, adapter, video
	 * list and init method below.
	 */
	private GridView wdfzrGridView;
	private GridView lcjlGridView;
	private GridView dgkhGridView;
	private GridView dtjlGridView;
	private GridView guiyuanGridView;
	private GridView gdGridView;


	/**
	 * Each link is bound in initViews with this fragment as its click listener, so its taps end up
	 * in onClick.
	 */
	private TextView wdfzrMore,lcjlMore,dgkhMore,dtjlMore,guiyuanMore,gdMore;

	/**
	 * These stay null until the first successful reply. Each init method then assigns a new
	 * instance.
	 */
	private AllGridAdapter wdfzrAdapter,lcjlAdapter,dgkhAdapter,dtjlAdapter,guiyuanAdapter,gdAdapter;

	/**
	 * These empty lists are replaced wholesale by the lists from the parsed reply, not filled in
	 * place.
	 */
	List<Video> wdfzrVideo = new ArrayList<Video>();
	List<Video> lcjlVideo = new ArrayList<Video>();
	List<Video> dgkhVideo = new ArrayList<Video>();
	List<Video> dtjlVideo = new ArrayList<Video>();
	List<Video> guiyuanVideo = new ArrayList<Video>();
	List<Video> gdVideo = new ArrayList<Video>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		main_fragment = inflater.inflate(
				R.layout.fragment_wechat_course_gangwei, container, false);
		// Views are bound and the video request is started every time the view is created.
		initViews(main_fragment);
		return main_fragment;
	}

	/**
	 * The suppression covers the Resources.getDrawable(int) calls that load the tag icons.
	 */
	@SuppressWarnings("deprecation")
	private void initViews(View mView) {

		wdfzrGridView = (GridView) mView.findViewById(R.id.four_wdfzr_gridview);
		lcjlGridView = (GridView) mView.findViewById(R.id.four_lcjl_gridview);
		dgkhGridView = (GridView) mView.findViewById(R.id.four_dgkhjl_gridview);
		dtjlGridView = (GridView) mView.findViewById(R.id.four_dtjl_gridview);
		guiyuanGridView = (GridView) mView.findViewById(R.id.four_gy_gridview);
		gdGridView = (GridView) mView.findViewById(R.id.four_gd_gridview);

		wdfzrMore = (TextView) mView.findViewById(R.id.more_wdfzr_1);
		lcjlMore = (TextView) mView.findViewById(R.id.more_lcjl_2);
		dgkhMore = (TextView) mView.findViewById(R.id.more_dgkhjl_3);
		dtjlMore = (TextView) mView.findViewById(R.id.more_dtjl_4);
		guiyuanMore = (TextView) mView.findViewById(R.id.more_gy_5);
		gdMore = (TextView) mView.findViewById(R.id.more_gd_23);

		// A single listener serves all six links, and onClick tells them apart by view id.
		wdfzrMore.setOnClickListener(this);
		lcjlMore.setOnClickListener(this);
		dgkhMore.setOnClickListener(this);
		dtjlMore.setOnClickListener(this);
		guiyuanMore.setOnClickListener(this);
		gdMore.setOnClickListener(this);

		// The order of these tags fixes their positions in the tag list. The position branches in
		// the click listener below depend on that order.
		List<VideoTypeEctity> date =new ArrayList<VideoTypeEctity>();

		// Each tag pairs a role icon with the same role label that onClick later sends as "Type".
		VideoTypeEctity t1 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.wdfzr_icon),"网点负责人");
		VideoTypeEctity t2 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.lcjl_icon),"理财经理");
		VideoTypeEctity t3 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.dgkhjl_icon),"对公客户经理");
		VideoTypeEctity t4 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.dtjl_icon),"大堂经理");
		VideoTypeEctity t5 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.gy_icon),"柜员");
		VideoTypeEctity t6 = new VideoTypeEctity(this.getResources().getDrawable(R.drawable.gd_icon),"个贷");

		date.add(t1);
		date.add(t2);
		date.add(t3);
		date.add(t4);
		date.add(t5);
		date.add(t6);

		HorizontialListView taglistView = (HorizontialListView) mView.findViewById(R.id.gw_hor_list);
		// The adapter gets the application context, not the activity.
		HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(getActivity().getApplicationContext());

		tagAdapter.setData(date);
		taglistView.setAdapter(tagAdapter);

		taglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each position passes its own fixed pair of values to
				// WechatCourseFragment3.scrollViewToPos. Reordering the tags or sections means
				// changing these pairs too. Positions above 5 do nothing.
				if (position == 0){
					// The first values rise with position, from 900 up to 6500, in the same order
					// as the tags. For example, tapping the third tag (position 2) sends 3200 and
					// 1500.
					WechatCourseFragment3.scrollViewToPos(900,1000);
				}else if (position == 1){
					WechatCourseFragment3.scrollViewToPos(2040,1000);
				}else if (position == 2){
					WechatCourseFragment3.scrollViewToPos(3200,1500);
				}else if (position == 3){
					WechatCourseFragment3.scrollViewToPos(4400,2000);
				}else if (position == 4){
					WechatCourseFragment3.scrollViewToPos(5560,2000);
				}else if (position == 5){
					WechatCourseFragment3.scrollViewToPos(6500,2000);
				}

			}
		});



		// The request is started only after every grid and link is bound, because onSuccess writes
		// into those fields.
		initDatas();

	}

	private void initDatas() {

		CRMFragmentRequest rquset = new CRMFragmentRequest();

		// On failure nothing is set, so the grids keep whatever adapter they had, or none on the
		// first load.
		rquset.getGangWeiVideo(getUser(),new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// A reply that comes after the fragment is detached is dropped. The adapters and
				// intents below need getActivity(), which would be null then.
				if (!isAdded()) return;
				Gson gson = new Gson();
				// Malformed JSON makes Gson throw here, inside the callback, before any grid is
				// touched.
				GangWeiVideoList pageVideo = gson.fromJson(data,GangWeiVideoList.class);
				wdfzrVideo = pageVideo.getWdfzrVideo();
				lcjlVideo = pageVideo.getLcjlVideo();
				// The corporate client manager section is fed from getDgywVideo.
				dgkhVideo = pageVideo.getDgywVideo();
				dtjlVideo = pageVideo.getDtjlVideo();
				guiyuanVideo = pageVideo.getGyVideo();
				gdVideo = pageVideo.getGdVideo();

				// The six sections are filled one after another. Each call touches only its own
				// grid, adapter and listener.
				initwdfzrGridView(wdfzrVideo);
				initlcjlGridView(lcjlVideo);
				initdgkhGridView(dgkhVideo);
				initdtjlGridView(dtjlVideo);
				initguiyuanGridView(guiyuanVideo);
				initgdGridView(gdVideo);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});

	}

	// 网点负责人展示
	private void initwdfzrGridView(List<Video> glList) {

		// A new adapter replaces the old one on each load. The click listener reads the field at
		// click time, so it always resolves items from the current list.
		wdfzrAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		// The grid's items come only from the list passed in. An empty list leaves the section
		// with no cells.
		wdfzrAdapter.setList(glList);
		wdfzrGridView.setAdapter(wdfzrAdapter);

		wdfzrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The position comes from the grid that was clicked, so it indexes this section's
				// adapter.
				Video video = (Video) wdfzrAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				// Putting the item into the Bundle with putSerializable means Video must implement
				// Serializable.
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				// The video is started from the fragment, not the activity, so the fragment must
				// still be attached when the tap happens.
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}
	// 理财经理展示
	private void initlcjlGridView(List<Video> yxList) {

		lcjlAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		lcjlAdapter.setList(yxList);
		lcjlGridView.setAdapter(lcjlAdapter);

		lcjlGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// This listener reads lcjlAdapter. When copying a section block for a new role,
				// this field must be changed along with the grid and the list.
				Video video = (Video) lcjlAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}
	// 对公客户经理展示
	private void initdgkhGridView(List<Video> fwList) {

		dgkhAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		dgkhAdapter.setList(fwList);
		dgkhGridView.setAdapter(dgkhAdapter);

		dgkhGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Items resolve against dgkhAdapter, which holds the list taken from getDgywVideo
				// in onSuccess.
				Video video = (Video) dgkhAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}
	// 大堂经理展示
	private void initdtjlGridView(List<Video> syList) {


		dtjlAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		dtjlAdapter.setList(syList);
		dtjlGridView.setAdapter(dtjlAdapter);

		dtjlGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Like every section here, the tap sends the whole Video object under the key
				// "video" for VideoPlayActivity to read.
				Video video = (Video) dtjlAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}
	// 柜员展示
	private void initguiyuanGridView(List<Video> qtList) {

		guiyuanAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		guiyuanAdapter.setList(qtList);
		guiyuanGridView.setAdapter(guiyuanAdapter);

		guiyuanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The guiyuan section follows the same steps. Only the adapter field and the grid
				// differ.
				Video video = (Video) guiyuanAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}
	// 个贷展示
	private void initgdGridView(List<Video> qtList) {

		gdAdapter = new AllGridAdapter(GangWeiFragment.this.getActivity());
		gdAdapter.setList(qtList);
		gdGridView.setAdapter(gdAdapter);

		gdGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The gd grid is last in onSuccess, but nothing depends on that order.
				Video video = (Video) gdAdapter
						.getItem(position);

				Intent jxIntent = new Intent(GangWeiFragment.this.getActivity(),
						VideoPlayActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				GangWeiFragment.this.startActivity(jxIntent);
			}

		});

	}


	@Override
	public void onClick(View v) {

		// Each "more" link opens the full list with the role label under "Type" and a number under
		// "index". The numbers are 1 to 5, then 23 for the last role rather than 6.
		switch (v.getId()) {
			case R.id.more_wdfzr_1:

				// Each case builds its own Intent for AllTypeVideoListActivity. Only the two
				// extras change from case to case.
				Intent wqIntent = new Intent(
						GangWeiFragment.this.getActivity(),
						AllTypeVideoListActivity.class);
				wqIntent.putExtra("Type", "网点负责人");
				wqIntent.putExtra("index", 1);
				startActivity(wqIntent);
				break;
			case R.id.more_lcjl_2:

				Intent lcIntent = new Intent(
						GangWeiFragment.this.getActivity(),
						AllTypeVideoListActivity.class);
				lcIntent.putExtra("Type", "理财经理");
				lcIntent.putExtra("index", 2);
				startActivity(lcIntent);
				break;
			case R.id.more_dgkhjl_3:

				Intent dgkhIntent = new Intent(
						GangWeiFragment.this.getActivity(),
						AllTypeVideoListActivity.class);
				dgkhIntent.putExtra("Type", "对公客户经理");
				dgkhIntent.putExtra("index", 3);
				startActivity(dgkhIntent);
				break;
			case R.id.more_dtjl_4:

				Intent dtjlIntent = new Intent(
						GangWeiFragment.this.getActivity(),
						AllTypeVideoListActivity.class);
				dtjlIntent.putExtra("Type", "大堂经理");
				dtjlIntent.putExtra("index", 4);
				startActivity(dtjlIntent);
				break;
		// This case follows the same pattern as the others: label "柜员", index 5.
		case R.id.more_gy_5:

			Intent gyIntent = new Intent(
					GangWeiFragment.this.getActivity(),
					AllTypeVideoListActivity.class);
			gyIntent.putExtra("Type", "柜员");
			gyIntent.putExtra("index", 5);
			startActivity(gyIntent);
			break;
			case R.id.more_gd_23:

				Intent gdIntent = new Intent(
						GangWeiFragment.this.getActivity(),
						AllTypeVideoListActivity.class);
				gdIntent.putExtra("Type", "个贷");
				gdIntent.putExtra("index", 23);
				startActivity(gdIntent);
				break;


			// Other view ids are ignored. Only the six links are given this listener in initViews.
			default:
				break;
		}

	}


	/**
	 * This depends on getActivity(), so it only works while the fragment is attached.
	 */
	public String getUser(){

		// The stored account is trimmed, then sent as the user for getGangWeiVideo.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;

	}


}
