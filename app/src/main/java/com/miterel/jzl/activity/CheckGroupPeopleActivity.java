/*
 * Lets the user tick several members of a group and returns them to the caller. getData loads the
 * members of "groupId" into a multiple-choice list, keeping listData in the same order as the
 * rows. answer walks the checked positions, builds the result extras and finishes. The bar's right
 * text, its back control and the system back key all end in answer.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several members of a group. It always answers with "checkNames" (the names joined by ",")
 * and "checkList" (ArrayList<GroupMember>), on "确定" and on back alike.
 */
public class CheckGroupPeopleActivity extends BasicActivity {

	private int groupId = 0;
	private ListView peopleList;
	/**
	 * Starts empty, so answering before the reply arrives returns no members and an empty names
	 * string.
	 */
	private List<GroupMember> listData = new ArrayList<GroupMember>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("选择参与人员");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("确定");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		peopleList = (ListView) findViewById(R.id.standard_list);
		peopleList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		groupId = getIntent().getIntExtra("groupId", 0);
		getData();
	}

	public void getData() {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.getGroupMemberToProduct(groupId, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				listData = new Gson().fromJson(data, new TypeToken<List<GroupMember>>() {
				}.getType());
				List<String> names = new ArrayList<String>();
				for (GroupMember member : listData) {
					// Each row shows the name, two spaces and the user id; row positions match
					// listData indices.
					names.add(member.getGmUserName() + "  " + member.getGmUserId());
				}
				peopleList.setAdapter(new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_list_item_multiple_choice, names));
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/** Answers with the checked members and closes. */
	private void answer() {
		ArrayList<GroupMember> checked = new ArrayList<GroupMember>();
		StringBuilder names = new StringBuilder();
		// This is null when the list has no choice mode; the check below then treats every row as
		// unchecked.
		SparseBooleanArray positions = peopleList.getCheckedItemPositions();
		for (int i = 0; i < listData.size(); i++) {
			if (positions != null && positions.get(i)) {
				checked.add(listData.get(i));
				// With rows 0 and 2 checked, the list holds those two members and checkNames reads
				// "name0,name2"; a comma goes only between names.
				names.append(names.length() > 0 ? "," : "").append(listData.get(i).getGmUserName());
			}
		}
		Intent data = new Intent();
		data.putExtra("checkNames", names.toString());
		data.putExtra("checkList", checked);
		// RESULT_OK is set even when nothing is checked.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		answer();
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called, so the bar's back control goes only to answer here.
		switch (v.getId()) {
		case R.id.rl_bar_leftBack:
		case R.id.rl_bar_right_text:
			answer();
			break;
		default:
			break;
		}
	}

}
