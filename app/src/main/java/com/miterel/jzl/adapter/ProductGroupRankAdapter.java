/*
 * Lists the GroupRank entries of one product as ranked rows: position number and group name,
 * number completed and completion percent.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupRank;

import java.util.ArrayList;
import java.util.List;

/**
 * Right list of the CRM tab: the groups of the selected product with their completion.
 */
public class ProductGroupRankAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 before any data arrives.
	 */
	private List<GroupRank> data = new ArrayList<GroupRank>();

	private Context context;

	public ProductGroupRankAdapter(Context context) {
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
					R.layout.item_product_group_rank, parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.group_rank_name);
		TextView numText = (TextView) convertView.findViewById(R.id.group_rank_num);
		TextView percentText = (TextView) convertView.findViewById(R.id.group_rank_percent);

		GroupRank rank = data.get(pos);
		// The rank number comes from the row position, so the list order is the ranking; the first
		// entry shows as "1. " plus its group name.
		nameText.setText((pos + 1) + ". " + rank.getGroupInfo().getGroupName());
		numText.setText("完成:" + rank.getCompleteNum());
		percentText.setText(rank.getCompletePercent() + "%");
		return convertView;
	}

	/**
	 * Returns the live list, so changes made through it show after the next refresh.
	 */
	public List<GroupRank> getData() {
		return data;
	}

	/**
	 * Replaces the list without refreshing the view.
	 */
	public void setData(List<GroupRank> data) {
		this.data = data;
	}

}
