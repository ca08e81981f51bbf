/*
 * Supplies rows for a list of ProductRank items, each showing the product name and its overall
 * completion percent. The row whose position equals selectItem is painted in the selected colour
 * and every other row white.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.ProductRank;

import java.util.ArrayList;
import java.util.List;

/**
 * Left list of the CRM tab: product names with their overall completion; the selected row is
 * highlighted.
 */
public class GroupProductListAdapter extends BaseAdapter {

	private List<ProductRank> data = new ArrayList<ProductRank>();

	private Context context;

	/**
	 * Position of the highlighted row; starting at 0 means the first row is highlighted until
	 * setSelectItem changes it.
	 */
	private int selectItem = 0;

	public GroupProductListAdapter(Context context) {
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
					R.layout.item_group_product, parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.group_product_name);
		TextView percentText = (TextView) convertView.findViewById(R.id.group_product_percent);

		ProductRank product = data.get(pos);
		nameText.setText(product.getProductName());
		// The percent is shown with a trailing sign, so a value of 75 reads "75%".
		percentText.setText(product.getAllCompletePercent() + "%");
		convertView.setBackgroundColor(context.getResources().getColor(
				pos == selectItem ? R.color.product_selected : R.color.white));
		return convertView;
	}

	/**
	 * Replaces the list without notifying the view; the caller refreshes it, for example with
	 * notifyDataSetChanged.
	 */
	public void setData(List<ProductRank> data) {
		this.data = data;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

}
