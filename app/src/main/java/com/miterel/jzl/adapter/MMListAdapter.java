/*
 * Lists saved MakeMoney records, one row each with name, display time and a summary of term in
 * days, yield percent and principal.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.MakeMoney;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 已保存的理财产品列表：名称、添加时间、期限、收益率和本金。
 */
public class MMListAdapter extends BaseAdapter {
	/**
	 * Null until setData is called; getCount reads its size, so the data must be set before
	 * attaching.
	 */
	private List<MakeMoney> data;
	private Context context;

	/**
	 * df prints whole numbers, df2 exactly two decimal places.
	 */
	private DecimalFormat df = new DecimalFormat("######0");
	private DecimalFormat df2 = new DecimalFormat("######0.00");

	public MMListAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_make_money, parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.mm_item_name);
		TextView timeText = (TextView) convertView.findViewById(R.id.mm_item_time);
		TextView infoText = (TextView) convertView.findViewById(R.id.mm_item_info);

		MakeMoney mm = (MakeMoney) getItem(pos);
		nameText.setText(mm.getMmName());
		timeText.setText(mm.getDisPlayTime());
		// With 90 days, yield 4.5 and principal 10000 the line reads "90天  4.50%  10000.00元".
		infoText.setText(df.format(mm.getLongdays()) + "天  " + df2.format(mm.getOriYield()) + "%  "
				+ df2.format(mm.getOriMoney()) + "元");
		return convertView;
	}

	/**
	 * Stores the list as given; the view is not refreshed here.
	 */
	public void setData(List<MakeMoney> data) {
		this.data = data;
	}
}
