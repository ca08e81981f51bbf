/*
 * Builds a page of six video categories, with the same layout as the three-category fragment. A
 * horizontal tag strip calls WechatCourseFragment3.scrollViewToPos with fixed values per tag, six
 * grids are filled from one getWangDianVideo request, and six "more" links open the full list of a
 * category. onCreateView inflates the layout and initViews binds views and listeners, then calls
 * initDatas. On success each parsed list replaces its field and gets a new adapter whose item
 * clicks open VideoPlayActivity. getUser supplies the account from shared preferences.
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
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.entity.WangDianVideoList;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

public class WangDianFragment extends Fragment implements View.OnClickListener{

	/**
	 * Inflated root view, returned from onCreateView once initViews has bound its children.
	 */
	private View main_fragment;
	/**
	 * The six grids, the six "more" TextViews and the six adapters are declared in the same
	 * category order.
	 */
	private GridView hwxjGridView,wdxntsGridView,wdbzhGridView,rjjhGridView,szhGridView,dgywchtsGridView;
	private TextView hwxjMore,wdxntsMore, wdbzhMore,rjjhMore,szhMore,dgywchtsMore;
	private AllGridAdapter hwxjAdapter,wdxntsAdapter,wdbzhAdapter,rjjhAdapter,szhAdapter,dgywAdapter;

	/**
	 * Each list is replaced as a whole in onSuccess by the matching list from the response.
	 */
	List<Video> hwxjVideo = new ArrayList<>();
	List<Video> wdxntsVideo = new ArrayList<>();
	List<Video> wdbzhVideo =new ArrayList<>();
	List<Video> rjjhVideo =new ArrayList<>();
	List<Video> szhVideo =new ArrayList<>();
	List<Video> dgywchtsVideo =new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container.
		main_fragment=inflater.inflate(R.layout.fragment_wechat_course_wdfd, container, false);
		initViews(main_fragment);
		return main_fragment;
	}

	private void initViews( View mView) {
		hwxjGridView = (GridView) mView.findViewById(R.id.four_hwxj_gridview);
		wdxntsGridView = (GridView)mView.findViewById(R.id.four_wdxnts_gridview);
		wdbzhGridView = (GridView)mView.findViewById(R.id.four_wdbzh_gridview);
		rjjhGridView = (GridView)mView.findViewById(R.id.four_rjjh_gridview);
		szhGridView = (GridView)mView.findViewById(R.id.four_szh_gridview);
		dgywchtsGridView = (GridView)mView.findViewById(R.id.four_dgywchts_gridview);

		hwxjMore = (TextView) mView.findViewById(R.id.more_hwxj_6);
		wdxntsMore = (TextView) mView.findViewById(R.id.more_wdxnts_7);
		wdbzhMore = (TextView) mView.findViewById(R.id.more_wdbzh_8);
		rjjhMore = (TextView) mView.findViewById(R.id.more_rjjh_9);
		szhMore =(TextView) mView.findViewById(R.id.more_szh_10);
		dgywchtsMore = (TextView) mView.findViewById(R.id.more_dgywchts_11);

		// All six links route to this fragment's onClick, which switches on the view id.
		hwxjMore.setOnClickListener(this);
		wdxntsMore.setOnClickListener(this);
		wdbzhMore.setOnClickListener(this);
		rjjhMore.setOnClickListener(this);
		szhMore.setOnClickListener(this);
		dgywchtsMore.setOnClickListener(this);

		// Insertion order fixes tag positions 0 to 5, which the item listener below maps to scroll
		// values, so the two must stay in step.
		List<VideoTypeEctity> date = new ArrayList<VideoTypeEctity>();
		VideoTypeEctity t1 = new VideoTypeEctity(getResources().getDrawable(R.drawable.hwxj_icon), "行外吸金");
		VideoTypeEctity t2 = new VideoTypeEctity(getResources().getDrawable(R.drawable.wdxnts_icon), "网点效能提升");
		VideoTypeEctity t3 = new VideoTypeEctity(getResources().getDrawable(R.drawable.wdbzh_icon), "网点标准化");
		VideoTypeEctity t4 = new VideoTypeEctity(getResources().getDrawable(R.drawable.rjjh_icon), "人机交互");
		VideoTypeEctity t5 = new VideoTypeEctity(getResources().getDrawable(R.drawable.szh_icon), "三综合");
		VideoTypeEctity t6 = new VideoTypeEctity(getResources().getDrawable(R.drawable.dgcn_icon), "对公产能提升");
		date.add(t1);
		date.add(t2);
		date.add(t3);
		date.add(t4);
		date.add(t5);
		date.add(t6);
		HorizontialListView taglistView = (HorizontialListView) mView.findViewById(R.id.wd_hor_list);
		// The tag adapter uses the application context; the grid adapters use the activity.
		HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(
				getActivity().getApplicationContext());
		tagAdapter.setData(date);
		taglistView.setAdapter(tagAdapter);
		taglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// scroll the parent page to the section of the tapped tag
				if(position==0){
					// Positions 0 to 2 pass the same values as the three-category page. Both
					// arguments grow with position, and any position above 5 matches no branch and
					// does nothing.
					WechatCourseFragment3.scrollViewToPos(900,1000);
				}else if(position==1){
					WechatCourseFragment3.scrollViewToPos(2040,1000);
				}else if(position==2){
					WechatCourseFragment3.scrollViewToPos(3200,1500);
				}
				else if(position==3){
					WechatCourseFragment3.scrollViewToPos(4400,1500);
				}
				else if(position==4){
					WechatCourseFragment3.scrollViewToPos(5560,2000);
				}
				else if(position==5){
					WechatCourseFragment3.scrollViewToPos(6500,2000);
				}
			}
		});
		// Called last so every grid field is assigned before the success callback reads it.
		initDatas();
	}

	/**
	 * Loads all six categories for the stored account in one request. On failure a toast says so,
	 * and the grids keep no adapter and show no items.
	 */
	private void initDatas() {
		// The results arrive only through the callback passed to getWangDianVideo.
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getWangDianVideo(getUser(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// If the fragment was detached before the response, getActivity would be null, so
				// the response is dropped instead of building adapters.
				if (!isAdded()) return;
				Gson gson = new Gson();
				// A malformed body makes Gson throw JsonSyntaxException out of this callback, and
				// no grid is filled.
				WangDianVideoList pageVideo = gson.fromJson(data, WangDianVideoList.class);
				// Some getter names differ from the field names: getWdxnVideo feeds wdxntsVideo
				// and getDgcntsVideo feeds dgywchtsVideo.
				hwxjVideo = pageVideo.getHwxjVideo();
				wdxntsVideo = pageVideo.getWdxnVideo();
				wdbzhVideo = pageVideo.getWdbzhVideo();
				rjjhVideo = pageVideo.getRjjhVideo();
				szhVideo = pageVideo.getSzhVideo();
				dgywchtsVideo = pageVideo.getDgcntsVideo();
				// Each call builds a new adapter, so a second successful load replaces the grids
				// instead of adding to them.
				inithwxjGridView(hwxjVideo);
				initwdxntsGridView(wdxntsVideo);
				initwdbzhGridView(wdbzhVideo);
				initrjjhGridView(rjjhVideo);
				initszhGridView(szhVideo);
				initdgywGridView(dgywchtsVideo);
			}
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				if (isAdded()) Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Wraps the list in a new AllGridAdapter and sets it on the grid. A tap takes the Video from
	 * that adapter by position and starts VideoPlayActivity with it as a Serializable extra under
	 * key "video".
	 */
	private void inithwxjGridView(final List<Video> glList) {
		hwxjAdapter = new AllGridAdapter(getActivity());
		hwxjAdapter.setList(glList);
		hwxjGridView.setAdapter(hwxjAdapter);
		hwxjGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) hwxjAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}

	/**
	 * Same wiring as inithwxjGridView, for the second category's grid.
	 */
	private void initwdxntsGridView(final List<Video> yxList) {
		wdxntsAdapter = new AllGridAdapter(getActivity());
		wdxntsAdapter.setList(yxList);
		wdxntsGridView.setAdapter(wdxntsAdapter);
		wdxntsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) wdxntsAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
	}

	/**
	 * Same wiring as inithwxjGridView, for the third category's grid.
	 */
	private void initwdbzhGridView(final List<Video> fwList) {
		wdbzhAdapter = new AllGridAdapter(getActivity());
		wdbzhAdapter.setList(fwList);
		wdbzhGridView.setAdapter(wdbzhAdapter);
		wdbzhGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) wdbzhAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
	}

	/**
	 * Same wiring as inithwxjGridView, for the fourth category's grid.
	 */
	private void initrjjhGridView(final List<Video> syList) {
		rjjhAdapter = new AllGridAdapter(getActivity());
		rjjhAdapter.setList(syList);
		rjjhGridView.setAdapter(rjjhAdapter);
		rjjhGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) rjjhAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}
	/**
	 * Same wiring as inithwxjGridView, for the fifth category's grid.
	 */
	private void initszhGridView(final List<Video> qtList) {
		szhAdapter = new AllGridAdapter(getActivity());
		szhAdapter.setList(qtList);
		szhGridView.setAdapter(szhAdapter);
		szhGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) szhAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}
	/**
	 * Same wiring as inithwxjGridView; this adapter is bound to dgywchtsGridView.
	 */
	private void initdgywGridView(final List<Video> qtList) {
		dgywAdapter = new AllGridAdapter(getActivity());
		dgywAdapter.setList(qtList);
		dgywchtsGridView.setAdapter(dgywAdapter);
		dgywchtsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Video video = (Video) dgywAdapter.getItem(i);
				Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}
	/**
	 * Each link opens AllTypeVideoListActivity with a category name under "Type" and an int
	 * "index" equal to the number at the end of the view id. For example, more_rjjh_9 sends 9, so
	 * the six links cover 6 to 11. Ids not in the switch are ignored.
	 */
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.more_hwxj_6:
				Intent wqIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				wqIntent.putExtra("Type", "行外吸金");
				wqIntent.putExtra("index",6);
				startActivity(wqIntent);
				break;
			case R.id.more_wdxnts_7:
				Intent lcIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				lcIntent.putExtra("Type", "网点效能提升");
				lcIntent.putExtra("index",7);
				startActivity(lcIntent);
				break;
			case R.id.more_wdbzh_8:
				Intent wdbzhIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
		        wdbzhIntent.putExtra("Type", "网点标准化");
		        wdbzhIntent.putExtra("index",8);
				startActivity(wdbzhIntent);
				break;
			case R.id.more_rjjh_9:
				Intent rjjhIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				rjjhIntent.putExtra("Type", "人机交互");
				rjjhIntent.putExtra("index",9);
				startActivity(rjjhIntent);
				break;
			case R.id.more_szh_10:
				Intent gyIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				gyIntent.putExtra("Type", "三综合");
				gyIntent.putExtra("index",10);
				startActivity(gyIntent);
				break;
			case R.id.more_dgywchts_11:
				Intent dgIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
				dgIntent.putExtra("Type", "对公业务产能提升");
				dgIntent.putExtra("index",11);
				startActivity(dgIntent);
				break;
		}
	}
	/**
	 * 获得登录用户信息
	 *
	 * @return
	 */
	public String getUser() {
		// getActivity() must be non-null here, so this works only while the fragment is attached,
		// as it is when initDatas runs from onCreateView. trim removes whitespace around the
		// stored account.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
				.toString().trim();
		return userAcoount;
	}

}
