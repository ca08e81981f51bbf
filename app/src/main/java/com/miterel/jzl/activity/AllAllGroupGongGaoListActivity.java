/*
 * Fetches every notice for the stored account and lists it; tapping a row opens
 * GroupGongGaoDetailsActivity with the GroupGongGao as a Serializable under "gonggao". initComp
 * creates the adapter and starts the request, but the adapter is attached to the list only when
 * data arrives. Until then, and after a failure (which only shows a toast), the list stays empty.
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

public class AllAllGroupGongGaoListActivity extends BasicActivity {
	
	private ListView gg_listView;
	private GroupGongGaoAdapter mAdapter;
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
		navigationBar.setTitle("所有公告");
		
		gg_listView=(ListView)findViewById(R.id.standard_list);
		mAdapter=new GroupGongGaoAdapter(getActivity());
		// The request is asynchronous, so the click listener below is in place before any rows
		// exist.
		initGonggao();
		
		
		gg_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions map directly to adapter items because this adapter is the list's only
				// adapter.
				GroupGongGao gonggao=(GroupGongGao)mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(), GroupGongGaoDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("gonggao", gonggao);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	
	/**
	 * 这里获得所有公告
	 */
	private void initGonggao()
	{
		CRMFragmentRequest request=new CRMFragmentRequest();
		request.getAllGongGao(getUser_2(), new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				Gson gson=new Gson();
				// The TypeToken keeps the element type, so Gson builds GroupGongGao objects rather
				// than maps; the adapter is bound here, after its data is set.
				List<GroupGongGao> listData=gson.fromJson(data, new TypeToken<List<GroupGongGao>>() {}.getType());
				mAdapter.setData(listData);
				gg_listView.setAdapter(mAdapter);
				
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getActivity(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * Returns the trimmed account stored under UserAccountKey, used to scope the notice request.
	 */
	public String getUser_2() 
	{
		String userAcoount=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		
		return userAcoount;
	}
	
}
