/*
 * Shows a grid of videos of one category, the one selected by passing 4 to getTypeVideo, and opens
 * a player for the tapped video. initComp sets the title, finds the grid, creates the adapter,
 * starts the request and installs the click listener. On success the JSON reply is parsed into a
 * list of Video, given to the adapter, and only then is the adapter attached to the grid. A failed
 * request is ignored, so the grid stays empty.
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
 * 素养微课的更多页面
 */
public class ManagerSYAllActivity extends BasicActivity {
	
	/**
	 * Created in initComp before getData runs, because the success callback and the click listener
	 * both read from it.
	 */
	private AllGridAdapter gAdapter;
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
        navigationBar.setTitle("素养微课");
        
        gridView=(GridView) findViewById(R.id.wechat_course_gridview);
        
		// Must exist before getData is called, since the success callback calls setList on this
		// instance.
		gAdapter=new AllGridAdapter(getActivity());
		
		//获取数据
		getData();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// position indexes the adapter's current list, so it matches what the grid drew.
				Video video =	(Video)gAdapter.getItem(position);
				
				Intent jxIntent=new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle =new Bundle();
				// The play screen receives the Video as a Serializable extra under the key
				// "video".
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				
				startActivity(jxIntent);
				
			}
		});
		
		
        
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
         
        }
    }
    
    
    //获取数据
    public void getData()
    {
    	CRMFragmentRequest requset=new CRMFragmentRequest();
    	
    	// The number 4 chooses the video category; the sibling screens pass 1 and 2 here.
    	requset.getTypeVideo(getUser_2(), 4, new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
			
					//成功
					Gson gson=new Gson();
					
					// A TypeToken is needed because a plain List.class would lose the Video
					// element type; the reply must be a JSON array of Video objects.
					List<Video> videoList= gson.fromJson(data, new TypeToken<List<Video>>(){}.getType());
					
					gAdapter.setList(videoList);
					
					// The grid gets its adapter only after data arrives, so before that it shows
					// nothing and no item can be tapped.
					gridView.setAdapter(gAdapter);
					
				
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				
				
			}
		});
    }
    
    //获得用户账号Id
    public String getUser_2()
	{
		// Reads the stored account from the user preferences file and trims surrounding spaces
		// before it is sent with requests.
		String userAcoount= SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
}
