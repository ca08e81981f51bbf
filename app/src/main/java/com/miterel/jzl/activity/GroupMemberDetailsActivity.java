/*
 * Shows one group member, passed in as a serializable "member" extra, and lets users whose stored
 * role is not "3" move that member to another station. Tapping the station row opens
 * CheckStationListActivity for a result, and a saved choice updates stationId and the station name
 * shown. The edit button then compares stationId with the original oriStId. If the station is
 * unchanged it only shows a success dialog; otherwise it sends updateMemberStation to the server.
 * The name field is display-only.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

public class GroupMemberDetailsActivity extends BasicActivity
{

	private EditText nameEdit;
	private TextView phonetext, stationText;
	private ImageView rightImage;
	private View stationView;
	private int groupId, stationId, oriStId;
	private String userId;

	private GroupMember member;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_details);
	}

	@Override
	protected void initComp()
	{
		super.initComp();
		navigationBar.display();
		// Role "3" gets no edit button, so a station change can never be submitted from that role.
		if (!getRoot().equals("3"))
		{
			navigationBar.displayRightText();
			navigationBar.tv_rightText.setText("编辑");
			navigationBar.rl_bar_right_text.setOnClickListener(this);
		}

		member = (GroupMember) getIntent().getSerializableExtra("member");

		groupId = member.getGmGroupId();
		stationId = member.getGmGstaionId();
		// Keeps the station the member had on entry, so the save handler can skip the request when
		// the choice has not changed.
		oriStId = stationId;
		String name = member.getGmUserName();
		navigationBar.setTitle(name);

		userId = member.getGmUserId();
		String station = member.getStationName();

		phonetext = (TextView) findViewById(R.id.g_m_d_phone);
		nameEdit = (EditText) findViewById(R.id.g_m_d_name);
		stationText = (TextView) findViewById(R.id.g_m_d_station);
		stationView = findViewById(R.id.g_m_d_station_layout);
		rightImage = (ImageView) findViewById(R.id.m_d_image);
		// For role "3" the row's arrow image is replaced, in line with the station row doing
		// nothing on tap for that role.
		if (getRoot().equals("3"))
		{
			rightImage.setImageDrawable(getResources().getDrawable(R.drawable.right_go_blank));
		}
		// Disabling and unfocusing keeps the name read-only; only the station can be changed on
		// this screen.
		nameEdit.setEnabled(false);
		nameEdit.setFocusable(false);

		stationView.setOnClickListener(this);

		phonetext.setText(userId);
		nameEdit.setText(name);
		stationText.setText(station);

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.g_m_d_station_layout:
			if (!getRoot().equals("3"))
			{
				Intent checkInten = new Intent(getActivity(), CheckStationListActivity.class);
				checkInten.putExtra("groupId", groupId);
				// Request code 1001 is the one matched in onActivityResult.
				startActivityForResult(checkInten, 1001);
			}

			break;
		case R.id.rl_bar_right_text:
			if (!getRoot().equals("3"))
			{
				// The station is unchanged, so success is reported without a network call.
				if (oriStId == stationId)
				{
					new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("修改成功!").setCancelable(true).setNegativeButton("确定", new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
						}
					}).show();
				}
				else
				{
					changeStation();
				}

			}
		}
	}

	private void changeStation()
	{
		CRMFragmentRequest request = new CRMFragmentRequest();
		// Sends the newly chosen stationId. oriStId is not updated on success, so saving again
		// without another change still sends a request.
		request.updateMemberStation(groupId, stationId, userId, new RequestCallback()
		{
			@Override
			public void onSuccess(String data)
			{
				// Success requires the reply body to be exactly "true"; any other body is reported
				// as a failure.
				if ("true".equals(data))
				{
					new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("修改成功!").setCancelable(true).setNegativeButton("确定", new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{

						}
					}).show();
				}
				else
				{
					Toast.makeText(getActivity(), "修改失败,稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data)
			{
				Toast.makeText(getActivity(), "修改失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 1001:

			// Only a "save" flag of true changes the pending station; otherwise the previous
			// choice stands. "gsId" falls back to 0 if it is missing.
			boolean isSave = data.getBooleanExtra("save", false);
			if (isSave)
			{
				stationId = data.getIntExtra("gsId", 0);
				String gname = data.getStringExtra("gsName");
				stationText.setText(gname);
			}
			break;
		}
	}

	/**
	 * Uses the same preference lookup as GroupMemberActivity.getRoot, trimmed before it is
	 * compared with "3".
	 */
	public String getRoot()
	{
		String root = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();
		return root;
	}
}
