/*
 * Creates a group for the signed-in account from four text fields. initComp wires the title bar's
 * "提交" text to onClick, onClick validates the fields, and submitToServer posts them with the
 * account from getUser_2. A reply of "true" ends in a dialog whose button closes the screen. Any
 * other reply shows a dismissible dialog, and the form stays as filled.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

/**
 * Form for creating a group: name, number of people, city and bank, sent through
 * CRMFragmentRequest.addGroup.
 */
public class AddGroupActivity extends BasicActivity {

	/**
	 * All four inputs are trimmed before the checks and sent as text; the people count is not
	 * parsed as a number here.
	 */
	private EditText group_name_edit;
	private EditText group_people_edit;
	private EditText group_city_edit;
	private EditText group_bank_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_group);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("创建新群");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		group_name_edit = (EditText) findViewById(R.id.add_group_name_edit);
		group_people_edit = (EditText) findViewById(R.id.add_group_people_edit);
		group_city_edit = (EditText) findViewById(R.id.add_group_city_edit);
		group_bank_edit = (EditText) findViewById(R.id.add_group_bank_edit);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_bar_right_text:
			String name = group_name_edit.getText().toString().trim();
			String people = group_people_edit.getText().toString().trim();
			String city = group_city_edit.getText().toString().trim();
			String bank = group_bank_edit.getText().toString().trim();
			// Fields are checked in screen order; the first empty one shows a toast and nothing is sent.
			if (name.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写群组名称", Toast.LENGTH_SHORT).show();
				break;
			}
			if (people.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写群组人数", Toast.LENGTH_SHORT).show();
				break;
			}
			if (city.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写所在城市", Toast.LENGTH_SHORT).show();
				break;
			}
			if (bank.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写所属银行", Toast.LENGTH_SHORT).show();
				break;
			}
			// Reached only when all four trimmed fields hold text. For example, a count typed as
			// "30" goes out as the string "30".
			submitToServer(name, people, city, bank);
			break;
		default:
			break;
		}
	}

	/**
	 * Only a reply of exactly "true" counts as success; confirming that dialog closes the screen.
	 */
	private void submitToServer(String name, String people, String city, String bank) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.addGroup(getUser_2(), name, people, city, bank, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					// The success dialog cannot be cancelled, so the user has to press "确定", which
					// calls finish().
					new AlertDialog(getActivity()).builder().setMsg("创建成功").setCancelable(false)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									finish();
								}
							}).show();
				} else {
					// On failure the dialog can be cancelled and its button does nothing, so the
					// user returns to the filled form to try again.
					new AlertDialog(getActivity()).builder().setMsg("创建失败，稍后再试!").setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
							}).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Reads the account name from the user shares file and trims it; it is sent as the creator of
	 * the group.
	 */
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
}
