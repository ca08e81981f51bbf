/*
 * Fetches the account's privileged video list once in initData, parses the JSON into Video objects
 * and shows them in the standard list. Tapping a row hands that Video to VideoPlayActivity. The
 * account comes from shared preferences through getUser_2. The adapter is attached to the list
 * only after the first successful response, so the list stays empty until then, and stays empty on
 * failure.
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
 * 特权课程: the videos unlocked for this account; a row opens the player.
 */
public class TeQuanVideoListActivity extends BasicActivity {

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
		navigationBar.display();
		navigationBar.setTitle("特权课程");
		videoList = (ListView) findViewById(R.id.standard_list);
		mAdapter = new TeQuanVideoListAdapter(this);
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header, so the click position maps straight onto the adapter's
				// rows.
				Video video = (Video) mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				// VideoPlayActivity reads the Serializable extra back under the same "video" key,
				// so the two keys must match.
				bundle.putSerializable("video", video);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		new CRMFragmentRequest().getTeQuanList(getUser_2(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Gson needs the TypeToken to build a List<Video>; a plain List.class would give
				// untyped maps instead of Video objects.
				List<Video> listData = new Gson().fromJson(data, new TypeToken<List<Video>>() {}.getType());
				mAdapter.setData(listData);
				// Setting the adapter here, after setData, is what makes the rows appear.
				videoList.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	public String getUser_2() {
		// Reads the stored account name and trims it before it is used as the request parameter.
		return SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
	}
}
