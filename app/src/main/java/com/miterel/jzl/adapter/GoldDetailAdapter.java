/*
 * Lists gold transactions, one row per GoldDeals entry with its reason, display time, the balance
 * from getGold and the change amount. Rows come from a list set with setData and are inflated with
 * the context given to the constructor.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GoldDeals;

import java.text.DecimalFormat;
import java.util.List;

public class GoldDetailAdapter extends BaseAdapter {
	private List<GoldDeals> data;
	private Context context;
	
	/**
	 * The balance is shown with two decimals after the 余额 label, so 1200 becomes "余额:1200.00".
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");
	public GoldDetailAdapter() {
	}

	public GoldDetailAdapter(Context context) {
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
	public View getView(final int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_gold_detail_item,
					null);
		}
		TextView wayText = (TextView) convertView
				.findViewById(R.id.gold_detail_way);
		TextView timeText = (TextView) convertView
				.findViewById(R.id.gold_detail_time);
		TextView residueText = (TextView) convertView
				.findViewById(R.id.gold_detail_residue);
		TextView changeText = (TextView) convertView
				.findViewById(R.id.gold_detail_change);
		
		GoldDeals deal = (GoldDeals) getItem(pos);
		String way = deal.getTradeReason();
		String time = deal.getTradeDisTime();
		double total = deal.getGold();
		// The change amount is already a string on the entry and is shown unformatted, unlike the
		// balance.
		String change = deal.getTradeNum();
		wayText.setText(way);
		timeText.setText(time);
		residueText.setText("余额:"+df2.format(total));
		changeText.setText(change);
		return convertView;
	}

	public List<GoldDeals> getData() {
		return data;
	}

	/**
	 * Stores the list reference, which the adapter reads on every getCount and getView.
	 */
	public void setData(List<GoldDeals> data) {
		this.data = data;
	}


}
