/*
 * Lists AnalyseResuult entries for side-by-side comparison, formatting each row's term, collection
 * days, yields and amounts, and lets the user remove a row after a confirmation dialog. setData
 * must be called before the list is shown, since getCount reads the list directly. Removal edits
 * that same list, so anyone holding the reference sees the deletion.
 */
package com.miterel.jzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.AnalyseResuult;
import com.miterel.jzl.widget.AlertDialog;

import java.text.DecimalFormat;
import java.util.List;

public class AnalyseCompareAdapter extends BaseAdapter {
	private List<AnalyseResuult> data;
	private Context context;
	/**
	 * Yields and money get two decimals, so 3.456 becomes 3.46. df below rounds day counts to
	 * whole numbers, so 30.6 becomes 31.
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");
	private DecimalFormat df = new DecimalFormat("######0");

	public AnalyseCompareAdapter() {
	}

	public AnalyseCompareAdapter(Context context) {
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
	public View getView(final int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.fragment_make_money_more_item, null);
		}
		TextView limitText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_days);
		TextView oriYText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_ori_yield_);
		TextView factYText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_fact_yield);
		TextView factMoneyText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_fact_get);
		TextView oriMoneyText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_my_money);
		TextView collectText = (TextView) convertView
				.findViewById(R.id.mm_more_analyse_result_item_collect_days);
		View deleView = convertView
				.findViewById(R.id.mm_more_analyse_result_item_delete);

		AnalyseResuult analyse = (AnalyseResuult) getItem(pos);
		double limitDays = analyse.getLongdays();
		double collectDays = analyse.getCollectdays();
		double oriMoney = analyse.getOriMoney();
		double oriY = analyse.getOriYield();
		double factMoney = analyse.getFactMoney();
		double factY = analyse.getFactYield();
		limitText.setText(df.format(limitDays));
		collectText.setText(df.format(collectDays));
		// Yields get a percent sign and the original amount gets the 元 unit, while the actual
		// amount is shown as a bare number.
		oriYText.setText(df2.format(oriY) + "%");
		factYText.setText(df2.format(factY) + "%");
		oriMoneyText.setText(df2.format(oriMoney) + "元");
		factMoneyText.setText(df2.format(factMoney));

		// The listener captures the pos of this binding. Confirming removes that index from data
		// and calls notifyDataSetChanged, so the list redraws with the remaining entries.
		deleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog(AnalyseCompareAdapter.this.context)
						.builder()
						.setTitle("提示")
						.setMsg("您确定要移除该理财产品?")
						.setCancelable(false)
						.setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View arg0) {

							}
						})
						.setPositiveButton("移除", new OnClickListener() {

							@Override
							public void onClick(View v) {
								data.remove(pos);
								AnalyseCompareAdapter.this.notifyDataSetChanged();
							}
						}).show();
			}
		});
		return convertView;
	}

	/**
	 * Returns the live list, including any removals made from the rows.
	 */
	public List<AnalyseResuult> getData() {
		return data;
	}

	/**
	 * Stores the reference as given, and later removals act on this same list object.
	 */
	public void setData(List<AnalyseResuult> data) {
		this.data = data;
	}

}
