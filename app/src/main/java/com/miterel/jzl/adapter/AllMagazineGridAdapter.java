/*
 * Fills a magazine grid from BookInfo items and picks, for each row, either a charge panel with
 * preview and buy actions or a free-or-bought panel, based on the item's charge status. setList
 * supplies the items and creates the inflater, so it must be called before the grid asks for
 * views. Preview opens the content screen after a confirmation dialog. Buy checks the stored login
 * flag and then routes by the first letter of the book tag to either a single-book purchase screen
 * or a magazine selector.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.activity.BuyHedingBookActivity;
import com.miterel.jzl.activity.MagazineSelectorActivity;
import com.miterel.jzl.activity.MagizeContentActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.fragment.AllMagizeFragment;
import com.miterel.jzl.utils.SetBookConverUtils;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

public class AllMagazineGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<BookInfo> list;
	private AllMagizeFragment allMagizeFragment;

	public AllMagazineGridAdapter(Context c, AllMagizeFragment allMagizeFragment) {
		context = c;
		this.allMagizeFragment = allMagizeFragment;
	}

	public void setList(List<BookInfo> list) {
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
	public View getView(final int index, View convertView, ViewGroup v) {
		// Item data is read before the row is inflated, and the final locals are captured by the
		// click listeners below, so each listener acts on the item bound in this call.
		final BookInfo gridInfo = (BookInfo) getItem(index);
		final int status = gridInfo.getIsCharge();
		String converPath = gridInfo.getConverPath();
		final String bookTag = gridInfo.getBookTag();
		final String bookName = gridInfo.getBookName();
		double pices = gridInfo.getBookPrices();
		// The price gets one decimal after the ¥ sign, so 20 becomes "¥20.0".
		final String result = "¥" + String.format("%.1f", pices);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.all_mag_gd_item, null);
		}
		ImageView coverImage = (ImageView) convertView
				.findViewById(R.id.cover_image);
		SetBookConverUtils.setConver(this.context, coverImage, bookTag,
				converPath);

		View chargeLayout = convertView.findViewById(R.id.charge_layout);
		TextView previewText = (TextView) convertView
				.findViewById(R.id.charge_pre_title);
		TextView buyText = (TextView) convertView
				.findViewById(R.id.charge_buy_title);

		// Listeners are set again on each call and replace the ones left from the item this
		// recycled row showed before.
		previewText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new AlertDialog(AllMagazineGridAdapter.this.context)
						.builder()
						.setTitle("提示")
						.setMsg(R.string.fragment_all_preview_15)
						.setCancelable(false)
						.setPositiveButton("开始预览", new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The content screen receives the whole BookInfo under "GridInfo"
								// and its charge status under "status".
								Intent intent = new Intent(context,
										MagizeContentActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("GridInfo", gridInfo);
								bundle.putInt("status", status);
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						}).setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						}).show();
			}
		});

		buyText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The login flag comes from shared preferences. A value of 0 shows a notice
				// dialog, 1 continues to purchase, and any other value does nothing.
				int login = SharedPrefenceUtil.getIntFromShares(
						AllMagazineGridAdapter.this.context,
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserLoginKey);
				if (login == 0) {
					new AlertDialog(AllMagazineGridAdapter.this.context)
							.builder()
							.setTitle(R.string.dialog_login_title)
							.setMsg(R.string.dialog_login_notices)
							.setCancelable(false)
							.setPositiveButton("确定", new OnClickListener() {

								@Override
								public void onClick(View arg0) {

								}
							}).setNegativeButton("取消", new OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
				} else if (login == 1) {
					// Tags starting with "h" go to the single-book purchase screen with the
					// BookInfo, and tags starting with "m" go to the magazine selector with the
					// tag and name. Any other tag opens nothing.
					if (bookTag.startsWith("h")) {
						Intent intent = new Intent(context,
								BuyHedingBookActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("book", gridInfo);
						intent.putExtras(bundle);
						context.startActivity(intent);
					} else if (bookTag.startsWith("m")) {
						Intent intent = new Intent(context,
								MagazineSelectorActivity.class);
						intent.putExtra("MagTag", bookTag);
						intent.putExtra("MagName", bookName);
						context.startActivity(intent);
					}
				}
			}
		});

		View freeLayout = convertView.findViewById(R.id.free_layout);

		TextView freeText = (TextView) convertView
				.findViewById(R.id.free_title);
		TextView priceTextView = (TextView) convertView
				.findViewById(R.id.price_title);
		TextView timedaTextView = (TextView) convertView
				.findViewById(R.id.mag_time_date);
		timedaTextView.setText(bookName);
		// Status 0 shows the charge panel with the price. Status 1 shows the free panel marked as
		// bought, still with the price. Status 2 shows the free panel with the free label in both
		// texts. Each branch sets visibility on both panels because rows are recycled.
		if (status == 0) {
			freeLayout.setVisibility(View.GONE);
			priceTextView.setText(result);
			chargeLayout.setVisibility(View.VISIBLE);
		} else if (status == 1) {
			chargeLayout.setVisibility(View.GONE);
			freeLayout.setVisibility(View.VISIBLE);
			priceTextView.setText(result);
			freeText.setText(R.string.fragment_all_have_buy);
		} else if (status == 2) {
			chargeLayout.setVisibility(View.GONE);
			freeLayout.setVisibility(View.VISIBLE);
			freeText.setText(R.string.fragment_all_free);
			priceTextView.setText(R.string.fragment_all_free);
		}

		return convertView;
	}

}
