/*
 * Builds a page of three video categories: a horizontal tag strip whose taps call
 * WechatCourseFragment3.scrollViewToPos with fixed values, three grids filled from one network
 * request, and three "more" links. onCreateView inflates the layout and calls initViews. initViews
 * binds the views and listeners and then calls initDatas, so the grids are filled only after the
 * request returns. On success the parsed lists replace the three Video fields, and each
 * init*GridView method attaches a new adapter and a click listener that opens VideoPlayActivity
 * with the tapped Video. The account sent with the request comes from getUser, which reads shared
 * preferences.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AllTypeVideoListActivity;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.adapter.HorizontialTagAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.QiTaVideoList;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他碎片类
 *
 */
public class QiTaFragment extends Fragment implements View.OnClickListener {

	/**
	 * Inflated root view, kept so onCreateView can return it after initViews has bound its
	 * children.
	 */
	private View main_fragment;
	private GridView zhsyGridView,ygxtGridView, qtGridView;
	private TextView zhsyMore,ygxtMore, qtMore;
	private AllGridAdapter zhsyAdapter,ygxtAdapter, qtAdapter;

	/**
	 * These lists are replaced as a whole by the parsed response in onSuccess, not appended to.
	 */
	List<Video> zhsyVideo = new ArrayList<>();
	List<Video> ygxtVideo = new ArrayList<>();
	List<Video> qtVideo =new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		main_fragment=inflater.inflate(R.layout.fragment_wechat_course_qt, container, false);
		initViews(main_fragment);
		return main_fragment;
	}

	private void initViews( View mView) {
		zhsyGridView = (GridView) mView.findViewById(R.id.four_zhsy_gridview);
		ygxtGridView = (GridView)mView.findViewById(R.id.four_ygxt_gridview);
		qtGridView = (GridView)mView.findViewById(R.id.four_qt_gridview);

		zhsyMore = (TextView) mView.findViewById(R.id.more_zhsy_19);
		ygxtMore = (TextView) mView.findViewById(R.id.more_ygxt_20);
		qtMore = (TextView) mView.findViewById(R.id.more_qt_21);

		// All three links share this fragment's onClick, which tells them apart by view id.
		zhsyMore.setOnClickListener(this);
		ygxtMore.setOnClickListener(this);
		qtMore.setOnClickListener(this);

		// The order of adds sets the tag positions (0, 1, 2) that the item listener below branches
		// on, so both must change together.
		List<VideoTypeEctity> date = new ArrayList<VideoTypeEctity>();
		VideoTypeEctity t1 = new VideoTypeEctity(getResources().getDrawable(R.drawable.zhsy_icon), "综合素养");
		VideoTypeEctity t2 = new VideoTypeEctity(getResources().getDrawable(R.drawable.ygxt_icon), "阳光心态");
		VideoTypeEctity t3 = new VideoTypeEctity(getResources().getDrawable(R.drawable.qt_qt_icon), "其他");
		date.add(t1);
		date.add(t2);
		date.add(t3);
		HorizontialListView taglistView = (HorizontialListView) mView.findViewById(R.id.qt_hor_list);
		// The tag adapter gets the application context, while the grid adapters get the activity.
		HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(
				getActivity().getApplicationContext());
		tagAdapter.setData(date);
		taglistView.setAdapter(tagAdapter);
		taglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// scroll the parent page to the section of the tapped tag
				if(position==0){
					// Any position other than 0, 1 or 2 matches no branch and does nothing; the
					// arguments are constants, not measured from the views.
					WechatCourseFragment3.scrollViewToPos(900,1000);
				}else if(position==1){
					WechatCourseFragment3.scrollViewToPos(2040,1000);
				}else if(position==2){
					WechatCourseFragment3.scrollViewToPos(3200,1500);
				}
			}
		});
		// Runs last so every grid field is already assigned when the success callback uses it.
		initDatas();
	}

	/**
	 * Requests this page's videos for the stored account. On failure a toast says so, and the
	 * grids keep no adapter and show no items.
	 */
	private void initDatas() {
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getQiTaVideo(getUser(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// If the fragment is no longer attached, getActivity would be null and adapter
				// creation or a toast would fail, so the response is dropped.
				if (!isAdded()) return;
				Gson gson = new Gson();
				// A body that is not valid JSON makes Gson throw JsonSyntaxException out of this
				// callback.
				QiTaVideoList pageVideo = gson.fromJson(data, QiTaVideoList.class);
				zhsyVideo = pageVideo.getZhsyVideo();
				ygxtVideo = pageVideo.getYgxtVideo();
				qtVideo = pageVideo.getQtVideo();
				// Each success builds new adapters, so a repeated load replaces the grid contents
				// instead of merging them.
				initzhsyGridView(zhsyVideo);
				initygxtGridView(ygxtVideo);
				initqtGridView(qtVideo);
			}
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				if (isAdded()) Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Wraps the list in a new AllGridAdapter. A tap looks the Video up in that adapter by position
	 * and sends it as a Serializable extra under key "video" to VideoPlayActivity.
	 */
	private void initzhsyGridView(final List<Video> glList) {
		zhsyAdapter = new AllGridAdapter(getActivity());
		zhsyAdapter.setList(glList);
		zhsyGridView.setAdapter(zhsyAdapter);
		zhsyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) zhsyAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}

	/**
	 * Same wiring as initzhsyGridView, for the second grid and its adapter.
	 */
	private void initygxtGridView(final List<Video> yxList) {
		ygxtAdapter = new AllGridAdapter(getActivity());
		ygxtAdapter.setList(yxList);
		ygxtGridView.setAdapter(ygxtAdapter);
		ygxtGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) ygxtAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}

	/**
	 * Same wiring as initzhsyGridView, for the third grid and its adapter.
	 */
	private void initqtGridView(final List<Video> fwList) {
		qtAdapter = new AllGridAdapter(getActivity());
		qtAdapter.setList(fwList);
		qtGridView.setAdapter(qtAdapter);
		qtGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) qtAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}

	/**
	 * Each link opens AllTypeVideoListActivity with the category name under "Type" and an int
	 * "index" equal to the number in the view id, for example more_ygxt_20 sends 20; ids not
	 * listed are ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.more_zhsy_19:
				Intent wqIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				wqIntent.putExtra("Type", "综合素养");
				wqIntent.putExtra("index",19);
				startActivity(wqIntent);
				break;
			case R.id.more_ygxt_20:
				Intent lcIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				lcIntent.putExtra("Type", "阳光心态");
				lcIntent.putExtra("index",20);
				startActivity(lcIntent);
				break;
			case R.id.more_qt_21:
				Intent qtIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				qtIntent.putExtra("Type", "其他");
				qtIntent.putExtra("index",21);
				startActivity(qtIntent);
				break;
		}
	}

	/**
	 * 获得登录用户信息
	 *
	 * @return
	 */
	public String getUser() {
		// Needs an attached fragment because getActivity() is dereferenced; trim strips
		// surrounding whitespace from the stored account before it is sent.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
				.toString().trim();
		return userAcoount;
	}

}
