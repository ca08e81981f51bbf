/*
 * Lists the announcements of the group passed in the "ggId" extra and opens one in
 * GroupGongGaoDetailsActivity when it is tapped. initComp reads the id, builds the adapter and
 * starts a load, and onResume starts another load each time it runs. The bar's add button hands
 * the same group id to AddGroupGongGaoActivity. Each successful load replaces the adapter's whole
 * list with the JSON array from the server.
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
import com.miterel.jzl.adapter.GroupGongGaoAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupGongGao;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * Announcements of one group, identified by the "ggId" extra, with an add button in the bar.
 */
public class AllGroupGongGaoListActivity extends BasicActivity {
	
	private ListView gg_listView;
	private GroupGongGaoAdapter mAdapter;
	/**
	 * Group whose announcements are loaded and that new announcements are added to; it is set once
	 * in initComp.
	 */
	private int ggId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		navigationBar.display();
		navigationBar.setTitle("公告列表");
		
		navigationBar.displayRightRightButton();
		navigationBar.img_right_right.setImageDrawable(getResources().getDrawable(R.drawable.action_add_more));
		navigationBar.rl_bar_right_right.setOnClickListener(this);
		
		Intent intent=getIntent();
		// A missing extra gives 0, which is still sent as the group id.
		ggId=intent.getIntExtra("ggId", 0);
		
		gg_listView=(ListView)findViewById(R.id.standard_list);
		mAdapter=new GroupGongGaoAdapter(getActivity());
		initGonggao();
		
		
		gg_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows appear only after a load has attached the adapter, so position always
				// indexes the adapter's current data.
				GroupGongGao gonggao=(GroupGongGao)mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(), GroupGongGaoDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("gonggao", gonggao);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on return so an announcement added in AddGroupGongGaoActivity appears without
		// restarting the screen.
		initGonggao();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId())
		{
		case R.id.rl_bar_right_right: //添加公告
			
				// The group id is forwarded under the same "ggId" key this screen reads.
				Intent in =new Intent(getActivity(),AddGroupGongGaoActivity.class);
				in .putExtra("ggId", ggId);
				startActivity(in);
			
			
			break;
			default:
				break;
		}
	}
	
	private void initGonggao()
	{
		CRMFragmentRequest request=new CRMFragmentRequest();
		request.getGongGao(ggId, new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				Gson gson=new Gson();
				// The reply must be a JSON array of GroupGongGao.
				List<GroupGongGao> listData=gson.fromJson(data, new TypeToken<List<GroupGongGao>>() {}.getType());
				mAdapter.setData(listData);
				// Resetting the adapter after each load redraws the list with the fresh data.
				gg_listView.setAdapter(mAdapter);
				
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				// A failed load leaves the adapter's previous data untouched, so a failed reload
				// on resume still shows the earlier list.
				Toast.makeText(getActivity(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	
	/**
	 * Reads GRoot from the Group shares file, trimmed.
	 */
	public String getRoot() 
	{
		String root=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();
		return root;
	}
}
