/*
 * Maps group notices to rows showing title and display time. The data list has no default, so
 * setData must come before the adapter is attached, because getCount reads the list.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupGongGao;

import java.util.List;

/**
 * Rows of group notices: title and date. Set the data before attaching.
 */
public class GroupGongGaoAdapter extends BaseAdapter {
	private List<GroupGongGao> data;
	private Context context;

	public GroupGongGaoAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_gonggao, null);
		}
		TextView titleText = (TextView) convertView.findViewById(R.id.group_gonggao_item_title);
		TextView timeText = (TextView) convertView.findViewById(R.id.group_gonggao_item_time);
		// Goes through getItem, so the row reads the same list that getCount measures.
		GroupGongGao gongGao = (GroupGongGao) getItem(pos);
		titleText.setText(gongGao.getGgTitle());
		timeText.setText(gongGao.getDisplayTime());
		return convertView;
	}

	public void setData(List<GroupGongGao> data) {
		// No refresh is triggered here, so an attached list changes only after its owner refreshes
		// or reattaches the adapter.
		this.data = data;
	}
}
