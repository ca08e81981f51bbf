package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.Contancts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone-book rows with a check box for choosing several contacts. A letter header opens each run
 * of contacts sharing a sort letter. The check states live in the static isSelected map, by row.
 */
public class ContactsMemberChoiceAdapter extends BaseAdapter {
	/** Check state by row; setmData puts false for every row. */
	public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private List<Contancts> mData;
	private Context context;

	public ContactsMemberChoiceAdapter(Context context) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_member_choice, null);
			holder = new ViewHolder();
			holder.letterText = (TextView) convertView.findViewById(R.id.contacts_item_letter);
			holder.nameText = (TextView) convertView.findViewById(R.id.contacts_item_name);
			holder.numberText = (TextView) convertView.findViewById(R.id.contacts_item_number);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.contacts_item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Contancts contancts = mData.get(pos);
		String letter = contancts.getSortLetters();
		if (pos == 0 || !letter.equals(mData.get(pos - 1).getSortLetters())) {
			holder.letterText.setVisibility(View.VISIBLE);
			holder.letterText.setText(letter);
		} else {
			holder.letterText.setVisibility(View.GONE);
		}
		holder.nameText.setText(contancts.getName());
		holder.numberText.setText(contancts.getNumber());
		holder.checkBox.setChecked(isSelected.get(pos));
		return convertView;
	}

	public void setmData(List<Contancts> mData) {
		this.mData = mData;
		isSelected.clear();
		for (int i = 0; i < mData.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public List<Contancts> getmData() {
		return mData;
	}

	public static class ViewHolder {
		public TextView letterText;
		public TextView nameText;
		public TextView numberText;
		/** Neither focusable nor clickable, so a tap reaches the list's item listener. */
		public CheckBox checkBox;
	}
}
