/*
 * Shows contacts one per row, with a letter header above the first contact of each sort letter.
 * setmData must be called before the list asks for rows, since the list has no default value.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.Contancts;

import java.util.List;

/**
 * 单选联系人列表（按首字母排好序）：每组第一行显示首字母，再显示姓名和号码。
 */
public class ContactsOneChoiceAdapter extends BaseAdapter {
	private List<Contancts> mData;
	private Context context;

	public ContactsOneChoiceAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int pos) {
		return mData.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_one_choice, parent, false);
		}
		// All three views are looked up again on each call and all are set below, so a recycled
		// row never keeps an old header or name.
		TextView letterText = (TextView) convertView.findViewById(R.id.contacts_item_letter);
		TextView nameText = (TextView) convertView.findViewById(R.id.contacts_item_name);
		TextView numberText = (TextView) convertView.findViewById(R.id.contacts_item_number);

		Contancts contancts = mData.get(pos);
		// The header test compares each row with the previous one, so it works only if the list is
		// already grouped by letter; e.g. letters A, A, B show headers on rows 0 and 2.
		String letter = contancts.getSortLetters();
		// 该字母的第一个联系人上方显示字母
		if (pos == 0 || !letter.equals(mData.get(pos - 1).getSortLetters())) {
			letterText.setVisibility(View.VISIBLE);
			letterText.setText(letter);
		} else {
			// GONE rather than INVISIBLE, so rows without a header take no space for it.
			letterText.setVisibility(View.GONE);
		}
		nameText.setText(contancts.getName());
		numberText.setText(contancts.getNumber());
		return convertView;
	}

	public void setmData(List<Contancts> mData) {
		this.mData = mData;
	}
}
