/*
 * Shows field sign-in records, each row holding the display date, user name, address and
 * description of one OutWork item.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.OutWork;

import java.util.List;

/**
 * 外勤签到列表：日期、签到人、地址和描述。
 */
public class OutWorkListAdapter extends BaseAdapter {
	/**
	 * Null until setData; getCount reads its size, so the list must be set before the view asks
	 * for rows.
	 */
	private List<OutWork> data;
	private Context context;

	public OutWorkListAdapter(Context context) {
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
		// A recycled row is reused as is; its four text fields are overwritten below, so no
		// earlier text remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_out_work, parent, false);
		}
		TextView dateText = (TextView) convertView.findViewById(R.id.out_work_item_date);
		TextView nameText = (TextView) convertView.findViewById(R.id.out_work_item_name);
		TextView addressText = (TextView) convertView.findViewById(R.id.out_work_item_address);
		TextView descText = (TextView) convertView.findViewById(R.id.out_work_item_desc);

		OutWork work = (OutWork) getItem(pos);
		dateText.setText(work.getDisplayDate());
		nameText.setText(work.getUserName());
		addressText.setText(work.getAddress());
		descText.setText(work.getDescribe());
		return convertView;
	}

	/**
	 * Keeps the list reference and does not refresh the view; call notifyDataSetChanged after
	 * changing it.
	 */
	public void setData(List<OutWork> data) {
		this.data = data;
	}
}
