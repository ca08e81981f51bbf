/*
 * Turns a list of GroupStation items into rows whose text is the station name, with the nick in
 * parentheses when one is set.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupStation;

import java.util.List;

/**
 * Rows of a group's stations: name (and nick when there is one) with an arrow. Set the data
 * before attaching.
 */
public class GroupStationListAdapter extends BaseAdapter {
	/**
	 * Null until setData is called, and getCount reads its size, so setData must come before the
	 * list asks for rows.
	 */
	private List<GroupStation> data;
	private Context context;

	public GroupStationListAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_station, null);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.group_station_item_name);
		GroupStation station = (GroupStation) getItem(pos);
		String nick = station.getGsNick();
		// A null or empty nick shows the name alone; name "A" with nick "B" shows "A(B)".
		nameText.setText(nick == null || nick.equals("") ? station.getGsName() : station.getGsName() + "(" + nick + ")");
		return convertView;
	}

	/**
	 * Stores the list as given and does not refresh the view.
	 */
	public void setData(List<GroupStation> data) {
		this.data = data;
	}
}
