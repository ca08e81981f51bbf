/*
 * Feeds a grid of Video entries to an AdapterView, one row per item showing a cover loaded by
 * Picasso, a title, a price, a points value and a view count. setList must run before the adapter
 * is used, because it supplies the items and also creates the inflater that getView needs.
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
import com.miterel.jzl.entity.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<Video> list;

	public AllGridAdapter(Context c) {
		context = c;
	}

	public void setList(List<Video> list) {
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
		// Rows are recycled, so a view is inflated only when none is offered, and every field
		// below is rewritten so no value from the previous item stays.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_wc_list_item,
					null);
		}
		Video gridInfo = (Video) getItem(index);
		String converPath = gridInfo.getImagePath();
		String bookName = gridInfo.getVideoTitle();
		double pices = gridInfo.getVideoMoney();
		double jifen = gridInfo.getVideoIntegral();
		// Both amounts get two decimals, so a price of 5 becomes "5.00" and is then shown with the
		// 币 suffix.
		String pc = String.format("%.2f", pices);
		String jf = String.format("%.2f", jifen);
		int pn = gridInfo.getVistCount();
		String showpn = pn + "人观看";
		ImageView coverImage = (ImageView) convertView
				.findViewById(R.id.sample_image_wk);
		TextView titleText = (TextView) convertView
				.findViewById(R.id.wk_name_title);
		TextView pirText = (TextView) convertView
				.findViewById(R.id.wk_pirces_title);
		TextView jifenText = (TextView) convertView
				.findViewById(R.id.wk_jifen_title);
		TextView vistText = (TextView) convertView
				.findViewById(R.id.wk_vist_title);

		// The loading icon stays in place until the cover from converPath arrives.
		Picasso.with(context).load(converPath).placeholder(R.drawable.loading_icon).into(coverImage);
		titleText.setText(bookName);
		pirText.setText(pc + "币");
		vistText.setText(showpn);
		jifenText.setText(jf + "分");
		
	
		return convertView;
	}

}
