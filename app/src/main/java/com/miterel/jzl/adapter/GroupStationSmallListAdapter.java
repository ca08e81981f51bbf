/*
 * Lists group stations in small single-text rows and, in delete mode, lets a row be removed after
 * a confirmation dialog. setData supplies both the list and the mode. getView styles each row by
 * that mode and binds a delete handler that calls deleStation. deleStation asks the server to
 * delete the station and, only on a "true" reply, drops it from the shared list and refreshes the
 * view.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

public class GroupStationSmallListAdapter extends BaseAdapter {

	public List<GroupStation> data;

	private Context context;
	/**
	 * Holds the text view of whichever row getView bound last, and is what getItemText returns.
	 */
	private TextView showText;

	private int status = 0; // 0 表示不显示删除按钮， 1表示显示删除按钮

	public GroupStationSmallListAdapter() {
	}

	public GroupStationSmallListAdapter(Context context) {
		this.context = context;
	}

	public TextView getItemText() {
		return showText;
	}

	@Override
	public int getCount() {
		// Reads data directly, so setData must run before the adapter is attached to a list.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_single_text_list_item_small, null);
		}

		View deleView = convertView.findViewById(R.id.single_text_list_item_dele_layout);
		showText = (TextView) convertView.findViewById(R.id.single_text_list_item_text_samll);

		// Any status other than 0 or 1 leaves the text color and delete visibility that a recycled
		// row already had.
		if (status == 0) {
			showText.setTextColor(context.getResources().getColor(R.color.text_gray));
			deleView.setVisibility(View.GONE);
		} else if (status == 1) {
			showText.setTextColor(context.getResources().getColor(R.color.text_blue));
			deleView.setVisibility(View.VISIBLE);
		}

		final GroupStation station = (GroupStation) getItem(pos);
		// Captured as finals for the click listener; each bind replaces the listener, so a
		// recycled row deletes the station it currently shows.
		final int gsId = station.getGsId();
		final int ggId = station.getGsgroupId();

		String name = station.getGsName();
		showText.setText(name);

		deleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog(context).builder().setTitle("提示").setMsg("确定要删除改岗位?").setCancelable(false)
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).setPositiveButton("删除", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The station itself is removed on success, not the position at
								// bind time, which an earlier delete may have shifted.
								deleStation(ggId, gsId, station);
							}
						}).show();
			}
		});
		return convertView;
	}

	public void deleStation(int ggId, int gsId, final GroupStation station) {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.deleteStation(ggId, gsId, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// Any reply other than the exact string "true" counts as failure and leaves the
				// list unchanged.
				if ("true".equals(data)) {
					removeData(station);
					Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(context, "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void removeData(GroupStation station) {
		// List.remove(Object) matches by equals and drops only the first match; the notify then
		// redraws the list without it.
		data.remove(station);
		notifyDataSetChanged();
	}

	public List<GroupStation> getData() {
		return data;
	}

	/**
	 * Does not call notifyDataSetChanged, so a caller replacing the data of a list already on
	 * screen must refresh it itself.
	 */
	public void setData(List<GroupStation> data, int status) {
		this.data = data;
		this.status = status;
	}

}
