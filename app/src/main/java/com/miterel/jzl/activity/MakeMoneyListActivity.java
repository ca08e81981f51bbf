/*
 * Lists financial products for the stored account. initComp sets the navigation title, the list,
 * the adapter and a click handler that opens MakeMoneyResultActivity with the chosen MakeMoney
 * under the "mm" extra. onResume requests the list each time the screen becomes visible, so coming
 * back from the detail screen reloads it. The JSON response is parsed with Gson and handed to the
 * adapter.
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
import com.miterel.jzl.adapter.MMListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.MakeMoney;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

public class MakeMoneyListActivity extends BasicActivity{
	
	private ListView userList;
	private MMListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {         
	    super.onCreate(savedInstanceState);       
	    setContentView(R.layout.activity_standard_list);     
	}
	@Override
	protected void initComp() {         
		 super.initComp();
		 navigationBar.display();
	     navigationBar.setTitle("理财产品列表");   
	    
	     userList = (ListView) findViewById(R.id.standard_list);
	     
	     mAdapter = new MMListAdapter(this);
	     
	     userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is taken from the adapter by the clicked position. Because it is passed
				// through putSerializable, MakeMoney must implement Serializable.
				MakeMoney mm = (MakeMoney) mAdapter.getItem(position);
				
				Intent intent = new Intent(MakeMoneyListActivity.this, MakeMoneyResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mm", mm);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}
	
	public void getData(){
    	CRMFragmentRequest requset = new CRMFragmentRequest();
    	requset.getProduct(getUser_2(), new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the element type, so Gson builds
				// MakeMoney objects instead of generic maps.
				List<MakeMoney> listData = gson.fromJson(data,
						new TypeToken<List<MakeMoney>>() {
						}.getType());
				
				mAdapter.setData(listData);
				// The adapter is attached to the list only after a successful load. A failed
				// request leaves the list as it was.
				userList.setAdapter(mAdapter);
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				
			}
		});
    	
    }
	
	 public String getUser_2() {
			String userAcoount = SharedPrefenceUtil
					.getStringFromShares(getActivity().getApplicationContext(),
							APPStaticInfo.UserSharesFile,
							APPStaticInfo.UserAccountKey).toString().trim();
			return userAcoount;
		}
}
