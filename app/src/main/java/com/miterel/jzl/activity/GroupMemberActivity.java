/*
 * Lists the members of one station within a group and lets the user filter them, open a member's
 * details, or start an invite flow. The station and group objects arrive as serializable extras,
 * and the station supplies the title and the group and station ids used for loading and inviting.
 * Each resume fetches the member list from the server, parses the JSON with Gson into listData,
 * and binds it to the adapter. Typing in the search box filters that cached list locally without a
 * new request. The right-hand navigation button either opens the contact picker or shows a dialog,
 * depending on a role value read from shared preferences.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.GroupMemberAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BasicActivity
{

	private GroupStation station;
	private CustomerGroup group;

	private GroupMemberAdapter mAdapter;

	private int groupId, stationId;
	private List<GroupMember> listData = new ArrayList<GroupMember>();

	private EditText searchEdit;
	private ListView member_list_view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_menmber_list);
	}

	@Override
	protected void initComp()
	{
		super.initComp();
		navigationBar.display();
		navigationBar.displayRightRightButton();
		navigationBar.img_right_right.setImageDrawable(getResources().getDrawable(R.drawable.action_add_more));
		navigationBar.rl_bar_right_right.setOnClickListener(this);

		Intent intent = getIntent();
		// The "station" extra must be present, since its name and ids are read right below.
		this.station = (GroupStation) intent.getSerializableExtra("station");
		this.group = (CustomerGroup) intent.getSerializableExtra("group");
		String name = station.getGsName();
		navigationBar.setTitle(name);

		groupId = station.getGsgroupId();
		stationId = station.getGsId();

		searchEdit = (EditText) findViewById(R.id.member_search_edit);
		member_list_view = (ListView) findViewById(R.id.group_member_list);
		// The adapter is created here but is only attached to the list once data has been loaded
		// or filtered.
		mAdapter = new GroupMemberAdapter(getActivity());

		searchEdit.addTextChangedListener(searchTextWatcher);

		member_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Reads from the adapter rather than listData, so the position matches the
				// filtered rows currently shown.
				GroupMember member = (GroupMember) mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(), GroupMemberDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("member", member);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	/** Reloads on every return, so members invited or moved on other screens are listed. */
	@Override
	protected void onResume()
	{
		super.onResume();
		loadMemberData();
	}

	private void loadMemberData()
	{
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.getGroupMember(groupId, stationId, new RequestCallback()
		{
			@Override
			public void onSuccess(String data)
			{
				Gson gson = new Gson();
				listData.clear();

				// Gson builds a new list that replaces listData, so later searches filter the most
				// recent server result.
				listData = gson.fromJson(data, new TypeToken<List<GroupMember>>()
				{
				}.getType());
				mAdapter.setData(listData);
				// Setting the adapter again after setData makes the list show the new rows.
				member_list_view.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data)
			{
				// On failure, listData and the adapter are left untouched, so any rows already
				// shown stay on screen.
				Toast.makeText(getActivity(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void searchMemberData(String text)
	{
		// Keeps members whose name or user id contains the text as a case-sensitive substring. For
		// example, "138" keeps every member whose user id contains "138". An empty string matches
		// every member, so clearing the box brings back the full cached list.
		List<GroupMember> searchData = new ArrayList<GroupMember>();
		for (int i = 0; i < listData.size(); i++)
		{
			GroupMember member = listData.get(i);
			String name = member.getGmUserName();
			String phone = member.getGmUserId();
			if (name.contains(text) || phone.contains(text))
			{
				searchData.add(member);
			}
		}

		mAdapter.setData(searchData);
		member_list_view.setAdapter(mAdapter);
	}

	TextWatcher searchTextWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Filters on every edit, including deletions.
			String text = s.toString();
			searchMemberData(text);
		}
	};

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.rl_bar_right_right:

			// A stored role of "3" blocks inviting and shows a notice dialog saying only the group
			// owner can invite members. Any other value opens ContactsSelectActivity.
			if (getRoot().equals("3"))
			{
				new AlertDialog(getActivity()).builder().setTitle("温馨提示").setMsg("群主才能邀请成员!").setCancelable(true).setNegativeButton("确定", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
					}
				}).show();
			}
			else
			{
				Intent intent = new Intent(this, ContactsSelectActivity.class);
				Bundle bundle = new Bundle();
				// Passes the picker the same group and station ids used to load this list, plus
				// the group object.
				bundle.putInt("ggId", groupId);
				bundle.putInt("gsId", stationId);
				bundle.putSerializable("group", group);
				intent.putExtras(bundle);
				startActivity(intent);
			}

			break;
		}
	}

	/**
	 * Reads the role string stored under APPStaticInfo.Group / GRoot and trims surrounding
	 * whitespace before it is compared.
	 */
	public String getRoot()
	{
		String root = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();
		return root;
	}
}
