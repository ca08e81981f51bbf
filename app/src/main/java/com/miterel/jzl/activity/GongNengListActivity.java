/*
 * Lists the function-indicator products of one group and lets the user open a product or add a new
 * one. The group id comes from the "groupId" intent extra, defaulting to 0. The list is reloaded
 * from the server on every onResume, so returning from the add screen shows new entries. Adding is
 * gated by a role value read from the shared preferences of the group.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ProductListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.entity.ProductList;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

public class GongNengListActivity extends BasicActivity{
	
	private int groupId = 0;
	private ProductListAdapter mAdapter;
	private ListView kpiList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume rather than once in initComp keeps the list current after
		// AddGroupProductActivity returns.
		getData();
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("功能指标");
		navigationBar.displayRightRightButton();
		// The right-right navigation button becomes an "add" icon, and its container receives the
		// click that onClick handles.
		navigationBar.img_right_right.setImageDrawable(getResources().getDrawable(R.drawable.action_add_more));
		navigationBar.rl_bar_right_right.setOnClickListener(this);
		kpiList = (ListView) findViewById(R.id.standard_list);
		
		groupId = getIntent().getIntExtra("groupId", 0);
		mAdapter = new ProductListAdapter(this);
		
		kpiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items are GroupProduct objects from the adapter and are passed whole, via
				// Serializable, under the "product" key.
				GroupProduct product = (GroupProduct)mAdapter.getItem(position);
				Intent intent1 = new Intent(getActivity(), GroupProductInfoActivity.class);				
				Bundle bundle = new Bundle();
				bundle.putSerializable("product", product);
				intent1.putExtras(bundle);
				startActivity(intent1);
			}
		});
	}
	
	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getGroupProductList(getUser_2(),groupId,new RequestCallback(){

			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				// Unlike the other list screens, the reply is a single JSON object, and the rows
				// are taken from its gniList field.
				ProductList listData = gson.fromJson(data,ProductList.class);
				List<GroupProduct> kpi = listData.getGniList();
				mAdapter.setData(kpi);
				kpiList.setAdapter(mAdapter);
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
		case R.id.rl_bar_right_right:
			// A stored role of "3" gets a dialog saying only the group owner can add products; any
			// other value opens the add screen.
			if (getRoot().equals("3")) {
				new AlertDialog(getActivity())
				.builder().setTitle("温馨提示").setMsg("群主才能添加产品")
				.setCancelable(true)
				.setNegativeButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				}).show();
			}else{
				Intent inms = new Intent(getActivity(),AddGroupProductActivity.class);
				inms.putExtra("groupId", groupId);
				// The "type" extra carries the same label as this screen's title.
				inms.putExtra("type", "功能指标");
				startActivity(inms);
			}
			break;
		}
	}
	
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
	
	/**
	 * Reads the user's role in the group from the group preferences file; the "3" comparison in
	 * onClick depends on this trimmed value.
	 */
	public String getRoot(){
		String root = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();
		return root;
	}

}
