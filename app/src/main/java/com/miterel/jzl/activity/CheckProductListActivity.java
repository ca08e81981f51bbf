/*
 * Shows the products of one group fetched from the server and returns the one the user taps to the
 * caller. initComp reads groupId from the intent, builds the adapter and starts getData. The list
 * gets its adapter only when the request succeeds, filled with the parsed JSON. A tap finishes
 * with save=true and the GroupProduct; going back finishes with save=false and the string
 * "notselect" under the same product key.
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
import com.miterel.jzl.adapter.ProductListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

public class CheckProductListActivity extends BasicActivity {

	/**
	 * Group whose products are requested; it stays 0 when the intent carries no groupId extra.
	 */
	private int groupId=0;
	// 产品列表数据相关
	private ProductListAdapter mAdapter;
	private ListView productList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("选择产品");
		productList = (ListView) findViewById(R.id.standard_list);
		Intent mintent=getIntent();
		groupId= mintent.getIntExtra("groupId",0);
		mAdapter = new ProductListAdapter(this);
		getData();
		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows come from the adapter data set in getData's success callback, so a tap can
				// only happen after a successful load.
				GroupProduct product = (GroupProduct) mAdapter.getItem(position);
				Intent data = new Intent();
				data.putExtra("save", true);
			    data.putExtra("product", product);
				setResult(0, data);
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putExtra("save", false);
		// The product key holds a String here but a GroupProduct on a pick, so callers must check
		// save before reading it.
		data.putExtra("product", "notselect");
		setResult(RESULT_CANCELED, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_bar_leftBack:
				Intent data = new Intent();
				data.putExtra("save", false);
				data.putExtra("product", "notselect");
				setResult(RESULT_CANCELED, data);
				finish();
				break;
			default:
				break;
		}
	}

	public void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		// The request carries the trimmed account from getUser_2 and the group id read from the
		// intent.
		requset.getAllProduct(getUser_2(),groupId,
				new RequestCallback() {
					@Override
					public void onSuccess(String data) {
						Gson gson = new Gson();
						// The response body is parsed as a JSON array of GroupProduct; the
						// TypeToken keeps the generic list type that Gson needs for the
						// conversion.
						List<GroupProduct> listData = gson.fromJson(data, new TypeToken<List<GroupProduct>>(){}.getType());
						mAdapter.setData(listData);
						productList.setAdapter(mAdapter);
					}

					@Override
					public void onFailure(String errorCode, String errorMsg,String data) {
						// On failure the list never gets an adapter, so it stays empty and only a
						// short toast is shown.
						Toast.makeText(getApplicationContext(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 获取用户账号
	 *
	 * @return String 用户账号
	 */
	public  String getUser_2() {
		String userAcoount = SharedPrefenceUtil
				.getStringFromShares(getActivity()
								.getApplicationContext(),
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserAccountKey)
				.toString().trim();
		return userAcoount;
	}
}
