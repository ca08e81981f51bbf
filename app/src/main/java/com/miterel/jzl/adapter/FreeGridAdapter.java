/*
 * Fills a grid of BookInfo items with a cover, a name and a price label, and sets no click
 * handling. setList supplies the items and creates the inflater, so it must run before the grid
 * requests views.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.utils.SetBookConverUtils;

import java.util.List;

public class FreeGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<BookInfo> list;

	public FreeGridAdapter(Context c) {
		context = c;
	}

	public void setList(List<BookInfo> list) {
		this.list = list;
		this.mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup v) {
		BookInfo gridInfo = (BookInfo) getItem(index);
		int status = gridInfo.getIsCharge();
		String converPath = gridInfo.getConverPath();
		String bookName = gridInfo.getBookName();
		String bookTag = gridInfo.getBookTag();
		double pices = gridInfo.getBookPrices();
		// The price gets one decimal after the ¥ sign, so a price of 8 reads "¥8.0".
		String result = "¥" + String.format("%.1f", pices);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.free_mag_gd_item, null);
		}
		ImageView coverImage = (ImageView) convertView
				.findViewById(R.id.free_cover_image);
		TextView priceTextView = (TextView) convertView
				.findViewById(R.id.free_price_title);
		TextView timedaTextView = (TextView) convertView
				.findViewById(R.id.free_mag_time_date);
		// Cover loading is handed to SetBookConverUtils, which receives the book tag as well as
		// the cover path.
		SetBookConverUtils
				.setConver(this.context, coverImage, bookTag, converPath);
		timedaTextView.setText(bookName);
		// Status 1 shows the formatted price and status 2 shows the free label. Other statuses do
		// not set the price text in this call.
		if (status == 1) {
			priceTextView.setText(result);
		} else if (status == 2) {
			priceTextView.setText(R.string.fragment_all_free);
		}

		return convertView;
	}

}
