/*
 * Binds each group product to a KPI row with its name, time, formatted total plus units, and
 * points per unit. setData stores the list without refreshing, and getView reads it by position,
 * so it must be set before use.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupProduct;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

	private List<GroupProduct> data;

	private Context context;
	/**
	 * Two fixed decimals and at least one integer digit, so a total of 12.5 with units "kg" shows
	 * as "12.50kg".
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");
	
	public ProductListAdapter() {
	}

	public ProductListAdapter(Context context) {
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
			// A new row is inflated only when none is offered for reuse; all four texts are reset
			// below on every bind.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_kpi_item, null);
		}

		TextView nameText = (TextView) convertView
				.findViewById(R.id.kpi_product_name);
		TextView timeText = (TextView) convertView
				.findViewById(R.id.kpi_product_time);
		TextView totalText = (TextView) convertView
				.findViewById(R.id.kpi_product_total);
		TextView integText = (TextView) convertView
				.findViewById(R.id.kpi_product_integral);

		GroupProduct product = (GroupProduct) getItem(pos);
		String title = product.getProName();
		String time = product.getDisTime();
		double total = product.getProTotal();
		String util = product.getProUnits();
		int integ = product.getProIntegral();

		nameText.setText(title);
		timeText.setText(time);
		totalText.setText(df2.format(total) + util); 
		// Points per unit are an integer and are shown without formatting after the label.
		integText.setText("单位积分:" + integ);

		return convertView;
	}

	public List<GroupProduct> getData() {
		return data;
	}

	public void setData(List<GroupProduct> data) {
		this.data = data;
	}

}
