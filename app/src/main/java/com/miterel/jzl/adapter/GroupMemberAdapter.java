/*
 * Maps group members to rows of name and user id. The list has no default, so setData must run
 * before the adapter is attached.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupMember;

import java.util.List;

/**
 * Rows of group members: name and phone. Set the data before attaching.
 */
public class GroupMemberAdapter extends BaseAdapter {
	private List<GroupMember> data;
	private Context context;

	public GroupMemberAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int pos) {
		return data.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so the layout params of the row's root in the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_member, null);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.group_member_item_name);
		TextView phoneText = (TextView) convertView.findViewById(R.id.group_member_item_phone);
		GroupMember member = (GroupMember) getItem(pos);
		nameText.setText(member.getGmUserName());
		// The phone field is filled from gmUserId, so the member's user id is what appears there.
		phoneText.setText(member.getGmUserId());
		return convertView;
	}

	public void setData(List<GroupMember> data) {
		// No refresh is triggered here; an attached list changes only after its owner refreshes or
		// reattaches the adapter.
		this.data = data;
	}
}
