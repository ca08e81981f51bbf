/*
 * Shows the current user's learning-coin transactions in a list. initComp builds the adapter and
 * starts the request right away. The server's JSON array is parsed into GoldDeals objects, and the
 * adapter is attached only once that data has arrived.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.GoldDetailAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GoldDeals;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

public class GoldDeatilListActivity extends BasicActivity{
	
	private ListView goldDealList;
	
	private GoldDetailAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("学习币明细");
		goldDealList = (ListView)findViewById(R.id.standard_list);
		
		// The adapter must exist before getData, because the success callback fills it and then
		// attaches it to the list.
		mAdapter = new GoldDetailAdapter(this);
		getData();
		
	}
	
	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getGoldDealList(getUser_2(), new RequestCallback(){

			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// The reply must be a JSON array; TypeToken keeps the generic element type so Gson
				// builds GoldDeals objects rather than maps.
				List<GoldDeals> listData = gson.fromJson(data,new TypeToken<List<GoldDeals>>(){}.getType());
				mAdapter.setData(listData);
				goldDealList.setAdapter(mAdapter);
			}
			@Override
			public void onFailure(String errorCode, String errorMsg,String data) {

			}
			
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Reads the logged-in account from the user shared-preferences file and trims it before it is
	 * sent as the request key.
	 */
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
	

}
