/*
 * Shows five grids of videos from one first-page request and opens a player for a tapped video.
 * initComp sets the title bar and calls initViews, which looks up the grids and then calls
 * initDatas; the request is keyed by the account string from getUser_2. When the reply arrives,
 * its JSON is parsed and each of the five lists goes to its own init method, which builds an
 * adapter, attaches it and wires a click listener that sends the tapped Video to
 * VideoPlayActivity. Each adapter field is shared between its init method and its listener, so a
 * tap reads from the adapter last set on that grid.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.FirstPageVideoAndroid;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.List;

public class TestLayoutActivity extends BasicActivity{

	
	/**
	 * One grid per video group; each is paired with the list, adapter and init method that share
	 * its prefix (gl, yx, fw, sy, qt).
	 */
	private GridView glGridView;
	private GridView yxGridView;
	private GridView fwGridView;
	private GridView syGridView;
	private GridView qtGridView;
	
	private View guiyuanLayout;
	private View dgkhLayout;
	private View dtjlLayout;
	private View lcjlLayout;
	private View wdfzrLayout;
	private AllGridAdapter gladapter; 
	/**
	 * These start as empty lists and are replaced wholesale by the lists parsed in onSuccess, not
	 * filled in place.
	 */
	List<Video> glVideo = new ArrayList<Video>() ;
	List<Video> yxVideo = new ArrayList<Video>() ;
	List<Video> syVideo = new ArrayList<Video>() ;
	List<Video> fwVideo = new ArrayList<Video>() ;
	List<Video> qtVideo = new ArrayList<Video>() ;
	private AllGridAdapter yxadapter;
	private AllGridAdapter syadapter;
	private AllGridAdapter fwadapter;
	private AllGridAdapter qtadapter;
	private View g01View;
	private View g02View;
	private View g03View;
	private View g04View;
	private View g05View;
	private ScrollView mScrollView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById in initViews can only find the grids once this layout is set.
		setContentView(R.layout.test_shap_image);
		
	}

	@Override
	protected void initComp() {
		super.initComp();

		navigationBar.display();
		navigationBar.setTitle("测试");
		initViews();
	}
	
	private void initViews() {

		glGridView = (GridView) findViewById(R.id.six_gl_gridview);
		yxGridView = (GridView) findViewById(R.id.six_yx_gridview);
		fwGridView = (GridView) findViewById(R.id.six_fw_gridview);
		syGridView = (GridView) findViewById(R.id.six_sy_gridview);
		qtGridView = (GridView) findViewById(R.id.six_qt_gridview);
		
		g01View = findViewById(R.id.gl_01);
		g02View = findViewById(R.id.gl_02);
		g03View = findViewById(R.id.gl_03);
		g04View = findViewById(R.id.gl_04);
		g05View = findViewById(R.id.gl_05);
		
		// Called after every grid is found, so the reply handler can use the grid fields.
		initDatas();
	}
	
	private void initDatas(){
		
		// Starts the request for the stored account's first page; the grids stay empty until
		// onSuccess runs.
		CRMFragmentRequest rquset = new CRMFragmentRequest();
		rquset.getFirstPage(getUser_2(), new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// The whole reply is one JSON object whose five lists feed the five grids; a reply
				// that is not valid JSON makes Gson throw here.
				FirstPageVideoAndroid pageVideo = gson.fromJson(data, FirstPageVideoAndroid.class);
				glVideo = pageVideo.getGlVideo();
				yxVideo = pageVideo.getYxVideo();
				fwVideo = pageVideo.getFwVideo();
				syVideo = pageVideo.getSyVideo();
				qtVideo = pageVideo.getQtVideo();
				
				// Each grid gets a fresh adapter on every successful reply, replacing any earlier
				// one.
				initGLGridView(glVideo); 
				initYXGridView(yxVideo);
				initFWGridView(fwVideo);
				initSYGridView(syVideo);
				initQTGridView(qtVideo);
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				
			}
		});
		
		
	}

	/**
	 * Builds the gl grid's adapter from the given list and makes a tap open that video; the other
	 * four init methods repeat these steps for their own grid and adapter.
	 */
	private void initGLGridView(List<Video> glList) {
		//视频数据
		gladapter = new AllGridAdapter(getActivity());
		gladapter.setList(glList);
		glGridView.setAdapter(gladapter);
		glGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				// position indexes the same adapter that backs this grid, so the item is the
				// tapped Video.
				Video video = (Video) gladapter.getItem(position);
			    Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				// The Video travels to the player as a Serializable extra under the key "video".
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
				
			}
		});
		
		
	}
	
	/**
	 * Same steps as initGLGridView, for the yx grid and yxadapter.
	 */
	private void initYXGridView(List<Video> yxList) {
		//视频数据
		yxadapter = new AllGridAdapter(getActivity());
		yxadapter.setList(yxList);
		yxGridView.setAdapter(yxadapter);
		yxGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				Video video = (Video) yxadapter.getItem(position);
			    Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
		
	}
	
	/**
	 * Same steps as initGLGridView, for the fw grid and fwadapter.
	 */
	private void initFWGridView(List<Video> fwList) {
		//视频数据
		fwadapter = new AllGridAdapter(getActivity());
		fwadapter.setList(fwList);
		fwGridView.setAdapter(fwadapter);
		fwGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				Video video = (Video) fwadapter.getItem(position);
			    Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
		
	}
	
	/**
	 * Same steps as initGLGridView, for the sy grid and syadapter.
	 */
	private void initSYGridView(List<Video> syList) {
		//视频数据
		syadapter = new AllGridAdapter(getActivity());
		syadapter.setList(syList);
		syGridView.setAdapter(syadapter);
		syGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				Video video = (Video) syadapter.getItem(position);
			    Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
				
			}
		});
		
	}
	
	/**
	 * Same steps as initGLGridView, for the qt grid and qtadapter.
	 */
	private void initQTGridView(List<Video> qtList) {
		//视频数据
		qtadapter = new AllGridAdapter(getActivity());
		qtadapter.setList(qtList);
		qtGridView.setAdapter(qtadapter);
		qtGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				
				Video video = (Video) qtadapter.getItem(position);
			    Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("video", video);
				jxIntent.putExtras(bundle);
				startActivity(jxIntent);
			}
		});
		
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		switch(viewId){
		
		}
		
	}
	public String getUser_2(){
		
		// Reads the stored account string from the user shares file and trims surrounding spaces;
		// this value identifies the user in the first-page request.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
	
}
