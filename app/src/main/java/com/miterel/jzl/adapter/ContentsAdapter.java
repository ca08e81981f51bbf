/*
 * Shows a book's table of contents, one row per BookCatalog with its starting page and chapter
 * name.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.BookCatalog;

import java.util.List;

public class ContentsAdapter extends BaseAdapter{
	private List<BookCatalog> data;
	private Context context;
	public ContentsAdapter(){
		
	}
	public ContentsAdapter(Context context){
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

	/**
	 * Inflation uses the context passed to the constructor, and data must be set through setData
	 * before the list asks for rows.
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		BookCatalog catalog = (BookCatalog)getItem(pos);
		if(convertView ==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.mag_content_item, null);
		}
		TextView pageTextView = (TextView)convertView.findViewById(R.id.content_page_num);
		TextView contentTextView = (TextView)convertView.findViewById(R.id.content_name_title);
		int page = catalog.getPageFrom();
		String cataName = catalog.getCatalogName();
		// The page number is turned into text first, because passing the int itself to setText
		// would be taken as a string resource id.
		pageTextView.setText(String.valueOf(page));
		contentTextView.setText(cataName);
		return convertView;
	}
	/**
	 * Returns the list set by setData, not a copy.
	 */
	public List<BookCatalog> getData() {
		return data;
	}
	public void setData(List<BookCatalog> data) {
		this.data = data;
	}

}
