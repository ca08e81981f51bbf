/*
 * Shows each group the user belongs to, with its name and the user's role there taken from
 * userRoot. The list starts empty, so getCount is 0 before setData.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupList;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups, each with the user's role in it (userRoot 1 owner, 2 manager, else member).
 */
public class GroupListAdapter extends BaseAdapter {

	private List<GroupList> data = new ArrayList<GroupList>();

	private Context context;

	public GroupListAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group_list, parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.group_list_name);
		TextView roleText = (TextView) convertView.findViewById(R.id.group_list_role);

		GroupList group = data.get(pos);
		// The name comes from the nested group info object, not from the GroupList entry itself.
		nameText.setText(group.getGroupInfo().getGroupName());
		int root = group.getUserRoot();
		// E.g. userRoot 2 shows 管理员, while 0, 3 or any other value falls through to 成员.
		roleText.setText(root == 1 ? "群主" : root == 2 ? "管理员" : "成员");
		return convertView;
	}

	public void setData(List<GroupList> data) {
		// Replaces the list without notifying, so the caller must refresh or reattach.
		this.data = data;
	}

}
