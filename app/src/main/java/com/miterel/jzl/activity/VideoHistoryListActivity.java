/*
 * Shows the signed-in user's video viewing history as a list and opens the player for a tapped
 * entry. initComp sets the title, starts the history request through getData, and creates the
 * adapter and click listener. onSuccess parses the reply as a JSON array of Video, loads it into
 * the adapter and only then attaches the adapter to the list.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.TeQuanVideoListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * 视频浏览历史
 */
public class VideoHistoryListActivity extends BasicActivity {

	private ListView videoList;
	private TeQuanVideoListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		
		// 设置标题栏
		navigationBar.display();
		navigationBar.setTitle("观看历史");
		videoList = (ListView) findViewById(R.id.standard_list);
		getData();
		
		mAdapter = new TeQuanVideoListAdapter(this);
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// mAdapter is attached to the list in onSuccess, so rows and taps only exist once
				// the history has loaded.
				Video video = (Video) mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 *  获取列表数据
	 */
	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		//传递参数  登陆的标识
		requset.getVideoVistHistory(getUser_2(),new RequestCallback() {
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
			
			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// The TypeToken carries the List<Video> element type, which Gson cannot learn from
				// a plain List class.
				List<Video> listData = gson.fromJson(data, new TypeToken<List<Video>>(){}.getType());
				mAdapter.setData(listData);
				// The adapter is set after setData, so the list shows nothing until data arrives;
				// a failed request leaves it empty because onFailure does nothing.
				videoList.setAdapter(mAdapter);
			}
		});
	}
	public String getUser_2(){
		
		// Same account lookup used as the request key: the stored account string, trimmed.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
