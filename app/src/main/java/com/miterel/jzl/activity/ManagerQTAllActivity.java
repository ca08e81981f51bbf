/*
 * Lists the videos of type 5 for the stored account in a grid and opens VideoPlayActivity for a
 * tapped item. initComp creates the adapter and starts getData, whose callback parses the JSON
 * reply into the adapter and then attaches it to the grid. The click listener takes the Video at
 * the tapped position from the adapter and passes it under "video". getUser_2 reads the account
 * from shared preferences.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * 其它微课
 */
public class ManagerQTAllActivity extends BasicActivity {
	private AllGridAdapter gAdapter;// 视频适配器
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wechat_course_details_mian);

	}

	@Override
	protected void initComp() {
		super.initComp();

		navigationBar.display();
		navigationBar.setTitle("其他微课");
		gridView = (GridView) findViewById(R.id.wechat_course_gridview);
		gAdapter = new AllGridAdapter(getActivity());
		// The adapter reaches the grid only inside onSuccess, so the grid shows nothing until the
		// reply is parsed, and nothing at all when onFailure runs.
		getData();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position matches the list given to setList, because this same adapter is the one
				// attached to the grid.
				Video video = (Video) gAdapter.getItem(position);

				Intent jxIntent = new Intent(getActivity(),
						VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);

			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Only the default case exists, so clicks are left to BasicActivity.
		switch (view.getId()) {

		default:
			break;
		}
	}

	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		// The only difference from the service-courses request is the type argument, here 5.
		requset.getTypeVideo(getUser_2(), 5, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// The TypeToken subclass carries List<Video> as a generic type so Gson creates
				// Video objects for each array element.
				List<Video> videoList = gson.fromJson(data,
						new TypeToken<List<Video>>() {
						}.getType());

				// The list goes into the adapter before it is attached, so the first layout pass
				// already sees all items.
				gAdapter.setList(videoList);
				gridView.setAdapter(gAdapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}

	/**
	 * 账号
	 * 
	 * @return
	 */
	public String getUser_2() {
		// Returns the account saved in the user preferences file under the key in APPStaticInfo,
		// trimmed, as the account argument of getTypeVideo.
		String userAcoount = SharedPrefenceUtil
				.getStringFromShares(getActivity().getApplicationContext(),
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
