/*
 * Makes one centred black text cell per platform, showing its name, for the grid of a
 * PlatformPage; the page reads lineSize to set the column count.
 */
package com.miterel.jzl.cn.sharesdk.onekeyshare.themes.classic;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** 平台页的格子：每个平台一格，显示平台名称；lineSize是每行的格数 */
public class PlatformPageAdapter extends BaseAdapter {
	private PlatformPage page;
	private ArrayList<Object> cells;
	private int lineSize;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int lineSize) {
		this.page = page;
		this.cells = cells;
		this.lineSize = lineSize;
	}

	public int getLineSize() {
		return lineSize;
	}

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is already a TextView with its styling set, so only the text changes.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			// Converts 20 dp of vertical padding to pixels; at density 2.0 this is 40 px.
			int padding = (int) (20 * page.getContext().getResources().getDisplayMetrics().density);
			cell = new TextView(page.getContext());
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, padding, 0, padding);
			cell.setTextColor(Color.BLACK);
		}
		// Cells hold Platform objects, so the cast matches what PlatformPage puts in.
		cell.setText(((Platform) getItem(position)).getName());
		return cell;
	}
}
