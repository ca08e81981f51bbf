/*
 * Lists the phone contacts who are already registered. onCreateView inflates the same list layout
 * as FriendInviteFragment and calls getData. getData uploads every contact with the stored account
 * and shows the reply's registered list using FriendInviteFragment's adapter. Rows have no click
 * action here.
 */
package com.miterel.jzl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Contancts;
import com.miterel.jzl.entity.ShuntContacts;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.GetUserContanct;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * 潜在人群 - 已注册：通讯录里已经注册了的人。
 */
public class FriendRegedFragment extends Fragment {

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
		listView = (ListView) view.findViewById(R.id.friend_list);
		// The list has no adapter until the request succeeds.
		getData();
		return view;
	}

	/** 上传整个通讯录，由服务器分出已注册的人。 */
	private void getData() {
		String userAccount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).trim();
		List<Contancts> contacts = GetUserContanct.testReadAllContacts(getActivity().getApplicationContext());
		// Same request and payload as FriendInviteFragment, so each fragment sends the whole
		// contact list on its own.
		new CRMFragmentRequest().getFriendList(userAccount, new Gson().toJson(contacts), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				ShuntContacts shunt = new Gson().fromJson(data, ShuntContacts.class);
				// FriendAdapter is reused so both tabs draw rows the same way.
				listView.setAdapter(new FriendInviteFragment.FriendAdapter(listView, shunt.getRegisteredList()));
			}

			// A failed request leaves the list without rows.
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}
}
