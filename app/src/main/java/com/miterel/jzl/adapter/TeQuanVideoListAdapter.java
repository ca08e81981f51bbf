/*
 * Lists videos with a cover image, title, view count, price and points. getView pulls each Video
 * from the list given to setData and formats both amounts to two decimals. It then hands the cover
 * URL to Picasso, which fills the image asynchronously.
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

public class TeQuanVideoListAdapter extends BaseAdapter {

	private List<Video> data;

	private Context context;

	public TeQuanVideoListAdapter() {
	}

	public TeQuanVideoListAdapter(Context context) {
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
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.activity_tequan_video_item,
					null);
		}

		TextView titleText = (TextView) convertView
				.findViewById(R.id.tq_video_title);
		TextView vistText = (TextView) convertView
				.findViewById(R.id.tq_video_vist);
		TextView goldText = (TextView) convertView
				.findViewById(R.id.tq_video_gold);
		TextView integText = (TextView) convertView
				.findViewById(R.id.tq_video_ine);
		ImageView coverImage = (ImageView) convertView
				.findViewById(R.id.tq_video_cover);

		Video video = (Video) getItem(pos);
		String title = video.getVideoTitle();
		String path = video.getImagePath();
		double pices = video.getVideoMoney();
		double jifen = video.getVideoIntegral();
		// String.format uses the device's default locale, so 3.5 shows as "3.50" in most locales
		// but may use a comma as the separator in others.
		String pc = String.format("%.2f", pices);
		String jf = String.format("%.2f", jifen);

		int pn = video.getVistCount();
		// A count of 12 yields "12人观看".
		String showpn = pn + "人观看";

		titleText.setText(title);
		goldText.setText(pc + "学习币");
		vistText.setText(showpn);
		integText.setText(jf + "积分");
		// Picasso loads on a background thread and sets the image when done; on a reused row it
		// takes over the ImageView from any earlier request, so the old cover does not land on the
		// new item.
		Picasso.with(context).load(path).into(coverImage);

		return convertView;
	}

	public List<Video> getData() {
		return data;
	}

	public void setData(List<Video> data) {
		this.data = data;
	}

}
