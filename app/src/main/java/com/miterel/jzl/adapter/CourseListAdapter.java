/*
 * Adapts a list of ProjectSurery questionnaires to course_list_item rows. The list starts empty,
 * so the adapter can be attached before data arrives. setData swaps in a new list and refreshes
 * the attached list at once.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.ProjectSurery;

import java.util.ArrayList;
import java.util.List;

/**
 * Questionnaires: title, date, and a mark on the ones hidden from customers (isShow 1).
 */
public class CourseListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount returns 0 before the first setData.
	 */
	private List<ProjectSurery> data = new ArrayList<ProjectSurery>();

	public CourseListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ProjectSurery> data) {
		this.data = data;
		// Redraws the attached list immediately, so callers need no separate refresh.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.course_list_item, parent, false);
		}
		ProjectSurery surery = data.get(position);
		((TextView) convertView.findViewById(R.id.course_item_title)).setText(surery.getPsTitle());
		((TextView) convertView.findViewById(R.id.course_item_time)).setText(surery.getDisTime());
		// Only isShow 1 shows the mark; any other value, e.g. 0, hides it, and recycled rows are
		// reset on each call.
		convertView.findViewById(R.id.course_item_hidden).setVisibility(surery.getIsShow() == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
