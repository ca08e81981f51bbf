/*
 * Hands ownership of a group to another member. initComp reads "groupId", builds the adapter and
 * starts loadMembers, which fills the list from getGroupMemberToProduct once the reply arrives.
 * Tapping a row opens a confirm dialog, and its "确定" calls changeRoot with that member's user id.
 * changeRoot sends the current account, the new owner and the group id. On "true" the saved group
 * role is updated and the screen closes.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.GroupMemberAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

/**
 * Lists the members of the group given as the "groupId" extra; a tap and a confirmation hand the
 * group to that member.
 */
public class ChangeGroupRootActivity extends BasicActivity {

	private int groupId;
	private ListView memberList;
	private GroupMemberAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("群主变更");
		// Without the extra, the id is 0, and that value is used in both requests.
		groupId = getIntent().getIntExtra("groupId", 0);
		memberList = (ListView) findViewById(R.id.standard_list);
		mAdapter = new GroupMemberAdapter(getActivity());
		loadMembers();
		memberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// member is final so the dialog's listener can still read it after onItemClick
				// returns.
				final GroupMember member = (GroupMember) mAdapter.getItem(position);
				new AlertDialog(getActivity()).builder().setTitle("温馨提示")
						.setMsg("确定将群主转给" + member.getGmUserName() + "?").setCancelable(true)
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								changeRoot(member.getGmUserId());
							}
						}).show();
			}
		});
	}

	private void loadMembers() {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.getGroupMemberToProduct(groupId, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Gson builds the list from the JSON array reply; the same member request also
				// feeds CheckGroupPeopleActivity.
				List<GroupMember> listData = new Gson().fromJson(data, new TypeToken<List<GroupMember>>() {
				}.getType());
				mAdapter.setData(listData);
				// The adapter is attached only after the data arrives, so the list shows nothing
				// until then.
				memberList.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	private void changeRoot(String newUser) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.changGroupRoot(getUser_2(), newUser, groupId, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					// 原群主成为普通成员
					SharedPrefenceUtil.savaStringToShares(getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot, "3");
					Toast.makeText(getApplicationContext(), "变更成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// Any reply other than "true" leaves the saved role as it was and keeps the
					// screen open.
					Toast.makeText(getApplicationContext(), "变更失败，稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Reads the current account from the user shares file and trims it; it is sent as the owner
	 * giving up the group.
	 */
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
}
