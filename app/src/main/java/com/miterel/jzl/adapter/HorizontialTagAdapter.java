/*
 * Feeds a horizontal list with tag cells, each an icon from a VideoTypeEctity above its name;
 * setData swaps the list and refreshes the view in one step.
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
import com.miterel.jzl.entity.VideoTypeEctity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a course page's tag strip: an icon above its name.
 */
public class HorizontialTagAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so the strip shows no cells before setData is called.
	 */
	private List<VideoTypeEctity> data = new ArrayList<VideoTypeEctity>();

	public HorizontialTagAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<VideoTypeEctity> data) {
		this.data = data;
		// Refreshing here lets a caller set the data after the adapter is attached and still see
		// the new cells.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but without attaching keeps the cell's layout parameters.
			convertView = LayoutInflater.from(context).inflate(R.layout.horizontial_tag_item, parent, false);
		}
		VideoTypeEctity type = data.get(position);
		((ImageView) convertView.findViewById(R.id.tag_icon)).setImageDrawable(type.getTypeImage());
		((TextView) convertView.findViewById(R.id.tag_name)).setText(type.getTypeName());
		return convertView;
	}
}
