/*
 * Lists the videos of one category chosen by the launching Intent: "Type" supplies the title and
 * "index" the category. getData requests that category for the stored account, parses the JSON
 * into Video objects and only then attaches the adapter. Tapping a row opens VideoPlayActivity
 * with the Video as a Serializable under "video".
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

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

public class AllTypeVideoListActivity extends BasicActivity {
	/**
	 * The same value is the getIntExtra fallback, so a launch without "index" requests category
	 * 21.
	 */
	private int index=21;
	private ListView mListVie;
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
		Intent intent=getIntent();
		String title =intent.getStringExtra("Type");
		navigationBar.setTitle(title);
		
		// This must be set before getData runs, because the request reads this field.
		index=intent.getIntExtra("index", 21);
		
		mListVie=(ListView)findViewById(R.id.standard_list);
		
		mAdapter=new TeQuanVideoListAdapter(getActivity());
		
		getData();
		mListVie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Video video=(Video)mAdapter.getItem(position);
				Intent jxIntent=new Intent(getActivity(),VideoPlayActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId())
		{
		
		}
	}
	
	
	public void getData()
	{
		CRMFragmentRequest requset=new CRMFragmentRequest();
		requset.getTypeVideo(getUser_2(), index, new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				Gson gson=new Gson();
				// The TypeToken subclass carries List<Video> to Gson; setData comes before
				// setAdapter so the list shows the parsed rows at once.
				List<Video> videoList= gson.fromJson(data, new TypeToken<List<Video>>() {}.getType());
				mAdapter.setData(videoList);
				mListVie.setAdapter(mAdapter);
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				// On failure only a toast is shown and the list stays without an adapter.
				Toast.makeText(getApplicationContext(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Returns the trimmed account stored under UserAccountKey, sent with the category request.
	 */
	public String getUser_2() 
	{
		String userAcoount=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		
		return userAcoount;
	}
}
