/*
 * Entry screen of the performance manager: it loads the current user's groups and switches between
 * a list layout and an empty layout. initComp looks up both layouts, creates the adapter and
 * requests the data. The reply, a JSON array of GroupList, decides which layout is visible. Both
 * layouts have an add button leading to AddGroupActivity. A tapped row opens
 * GroupProductRankActivity with that group's info.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.GroupListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupList;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

public class GroupListActivity extends BasicActivity{
	
	private View haveGroupView;
	
	private ListView groupList;
	
	private GroupListAdapter mAdapter;
	
	private Button haveaddMoreButton;
	
	private View noGroupView;
	
	private Button noaddMoreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jixiao_list_main);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("绩效管理器");
		haveGroupView = findViewById(R.id.jx_have_group_layout);
		groupList = (ListView)findViewById(R.id.jx_have_group_list);
		haveaddMoreButton = (Button)findViewById(R.id.jx_have_group_add);
		noGroupView = findViewById(R.id.jx_no_group_layout);
		noaddMoreButton = (Button)findViewById(R.id.jx_no_group_add);
		mAdapter = new GroupListAdapter(this);
		haveaddMoreButton.setOnClickListener(this);
		noaddMoreButton.setOnClickListener(this);
		
		// The request is started before the item listener is attached; this is harmless because
		// rows only appear once the callback sets the adapter.
		getData();
		
		groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GroupList group = (GroupList) mAdapter.getItem(position);
				Intent intent = new Intent(GroupListActivity.this,GroupProductRankActivity.class);
				Bundle bundle = new Bundle();				
				// Only the group's inner info object is passed, under "group", rather than the
				// whole GroupList row.
				bundle.putSerializable("group",group.getGroupInfo());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getGroup(getUser_2(),new RequestCallback(){

			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				List<GroupList> listData = gson.fromJson(data,new TypeToken<List<GroupList>>(){}.getType());	
				// Exactly one of the two layouts is made visible: a list of size 0 hides the list
				// layout and shows the empty one with its own add button.
				if (listData.size()>0) {
					haveGroupView.setVisibility(View.VISIBLE);
					noGroupView.setVisibility(View.GONE);
					mAdapter.setData(listData);
					groupList.setAdapter(mAdapter);
				}else{
					haveGroupView.setVisibility(View.GONE);
					noGroupView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg,String data) {
				// On failure the visibility of both layouts is left unchanged, and only a short
				// "load failed, try later" toast is shown.
				Toast.makeText(getApplicationContext(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.jx_have_group_add:
			Intent intent = new Intent(this,AddGroupActivity.class);
			startActivity(intent);
			break;
			
		// Both add buttons start the same AddGroupActivity; separate ids exist only because each
		// layout has its own button.
		case R.id.jx_no_group_add:
			Intent intent2 = new Intent(this,AddGroupActivity.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}
	
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
	
}
