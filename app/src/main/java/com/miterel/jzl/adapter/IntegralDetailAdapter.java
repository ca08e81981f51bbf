/*
 * Binds each points transaction to a detail row showing its reason, time, change amount and
 * resulting balance. The list comes from setData, which does not refresh the view, and getView
 * reads it directly by position.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.IntegralDeals;

import java.text.DecimalFormat;
import java.util.List;

public class IntegralDetailAdapter extends BaseAdapter {

	private List<IntegralDeals> data;

	private Context context;
	/**
	 * Prints exactly two decimals and at least one integer digit, so 1234.5 becomes "1234.50" and
	 * 0.5 becomes "0.50".
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");

	public IntegralDetailAdapter() {
	}

	public IntegralDetailAdapter(Context context) {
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
			// A row is inflated only when the list offers none to recycle; every field below is
			// rebound on each call, so no stale text carries over.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_gold_detail_item, null);
		}

		TextView wayText = (TextView) convertView
				.findViewById(R.id.gold_detail_way);
		TextView timeText = (TextView) convertView
				.findViewById(R.id.gold_detail_time);
		TextView residueText = (TextView) convertView
				.findViewById(R.id.gold_detail_residue);
		TextView changeText = (TextView) convertView
				.findViewById(R.id.gold_detail_change);

		IntegralDeals deal = (IntegralDeals) getItem(pos);
		String way = deal.getTradeReason();
		String time = deal.getTradeDisTime();
		double total = deal.getIntegral();
		String integ = deal.getTradeNum();

		wayText.setText(way);
		timeText.setText(time);
		residueText.setText("余额:" + df2.format(total));
		// The change amount arrives as a string and is shown as given, unlike the balance, which
		// is formatted.
		changeText.setText(integ);

		return convertView;
	}

	public List<IntegralDeals> getData() {
		return data;
	}

	public void setData(List<IntegralDeals> data) {
		this.data = data;
	}

}
