/*
 * Returns one station chosen from the group given as "groupId". getData loads the stations through
 * getStationAfterChange and attaches the adapter when they arrive. A row tap sends that station
 * back and closes the screen. The bar's back control and the back key go through notSelected
 * instead.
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
import com.miterel.jzl.adapter.GroupStationListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;

import java.util.List;

/**
 * Lets the user choose one station of the group given as "groupId". The result always carries
 * "save", "gsId" and "gsName"; on back save is false.
 */
public class CheckStationListActivity extends BasicActivity {

	private int groupId = 0;
	private GroupStationListAdapter mAdapter;
	private ListView stationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("选择岗位");
		// Without the extra, the id is 0, and the request is sent with it.
		groupId = getIntent().getIntExtra("groupId", 0);
		stationList = (ListView) findViewById(R.id.standard_list);
		mAdapter = new GroupStationListAdapter(this);
		getData();
		stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GroupStation station = (GroupStation) mAdapter.getItem(position);
				Intent data = new Intent();
				data.putExtra("save", true);
				data.putExtra("gsId", station.getGsId());
				data.putExtra("gsName", station.getGsName());
				// The result code is 0, the same value as RESULT_CANCELED in notSelected, so
				// callers must tell the two apart by the "save" extra.
				setResult(0, data);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		notSelected();
	}

	@Override
	public void onClick(View v) {
		// super.onClick is skipped, so the bar's back control ends only in notSelected.
		switch (v.getId()) {
		case R.id.rl_bar_leftBack:
			notSelected();
			break;
		default:
			break;
		}
	}

	private void notSelected() {
		Intent data = new Intent();
		data.putExtra("save", false);
		// These empty defaults keep every extra present, so callers can read gsId and gsName
		// without null checks.
		data.putExtra("gsId", 0);
		data.putExtra("gsName", "");
		setResult(RESULT_CANCELED, data);
		finish();
	}

	private void getData() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getStationAfterChange(groupId, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				List<GroupStation> listData = new Gson().fromJson(data, new TypeToken<List<GroupStation>>() {
				}.getType());
				// Rows appear only once the reply is parsed; until then, taps have nothing to
				// select.
				mAdapter.setData(listData);
				stationList.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}
}
