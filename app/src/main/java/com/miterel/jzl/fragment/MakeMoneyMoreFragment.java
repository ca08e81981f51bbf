/*
 * Compares two savings products, A in the fields whose names end in 1 and B in the others, and
 * lists each one's effective yield and earnings. A click on the analyse button shows the host's
 * progress indicator. One second later, on the UI thread, it checks A and then B. Each check
 * validates four fields, computes the figures, appends a row to the shared list unless an
 * identical row is already there, and hides the progress. Rows build up across clicks, since the
 * list is only ever appended to. The other button sends B's raw field text to the add-product
 * screen.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.miterel.jzl.R;
import com.miterel.jzl.activity.AddProductActivity;
import com.miterel.jzl.activity.ManageMoneyActivity;
import com.miterel.jzl.adapter.AnalyseCompareAdapter;
import com.miterel.jzl.entity.AnalyseResuult;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MakeMoneyMoreFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Root view inflated in onCreateView and handed to initViews for every view lookup.
	 */
	private View more_fragment;
	/**
	 * Product B's inputs, read by setAnalyseDataB and by the add-product button.
	 */
	private EditText limit_time_edit, expected_yield_edit, principal_money_edit,
			collect_time_edit;
	/**
	 * Product A's inputs, read only by setAnalyseDataA.
	 */
	private EditText limit_time_edit1, expected_yield_edit1,
			principal_money_edit1, collect_time_edit1;
	private Button analyse_button, add_product_button;
	private ListView result_listView;
	/**
	 * Shared by both products and kept across clicks, so duplicate checks see every row added so
	 * far.
	 */
	private List<AnalyseResuult> listData = new ArrayList<AnalyseResuult>();
	private AnalyseCompareAdapter mAdapter;
	/**
	 * Set in initViews. It is later used to show and hide the progress indicator.
	 */
	private ManageMoneyActivity activity = null;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		more_fragment = inflater.inflate(R.layout.fragment_make_money_more,
				container, false);
		// Must run before any click, since onClick and both analysis methods use the fields it
		// assigns.
		initViews(more_fragment);
		return more_fragment;
	}

	private void initViews(View more_fragment) {
		// The cast makes a ManageMoneyActivity host a requirement, because any other host throws
		// here.
		activity = (ManageMoneyActivity) getActivity();
		limit_time_edit = (EditText) more_fragment
				.findViewById(R.id.mm_more_time_edit);
		// Puts the cursor after any text the layout preset in the field, so typing appends to it.
		limit_time_edit.setSelection(limit_time_edit.getText().toString()
				.length());
		expected_yield_edit = (EditText) more_fragment
				.findViewById(R.id.mm_more_yield_edit);
		principal_money_edit = (EditText) more_fragment
				.findViewById(R.id.mm_more_principal_edit);
		collect_time_edit = (EditText) more_fragment
				.findViewById(R.id.mm_more_collect_time_edit);
		limit_time_edit1 = (EditText) more_fragment
				.findViewById(R.id.mm_more_time_edit1);
		limit_time_edit1.setSelection(limit_time_edit1.getText().toString()
				.length());
		expected_yield_edit1 = (EditText) more_fragment
				.findViewById(R.id.mm_more_yield_edit1);
		principal_money_edit1 = (EditText) more_fragment
				.findViewById(R.id.mm_more_principal_edit1);
		collect_time_edit1 = (EditText) more_fragment
				.findViewById(R.id.mm_more_collect_time_edit1);
		analyse_button = (Button) more_fragment
				.findViewById(R.id.mm_more_analyse_button);
		add_product_button = (Button) more_fragment
				.findViewById(R.id.mm_more_add_product_button);
		result_listView = (ListView) more_fragment
				.findViewById(R.id.mm_more_analyse_result_list);
		// The adapter gets listData here and again after every append. Each time it is followed by
		// setAdapter, which rebinds the list view so new rows appear.
		mAdapter = new AnalyseCompareAdapter(getActivity());
		mAdapter.setData(listData);
		result_listView.setAdapter(mAdapter);
		analyse_button.setOnClickListener(this);
		add_product_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mm_more_analyse_button:
			activity.showProgress();
			// A no-argument Handler posts to the looper of the current thread, which is the UI
			// thread here. The analysis runs one second after the progress indicator is shown; if
			// the fragment has left its screen by then, its alerts have no host: only the progress
			// is hidden.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isAdded()) {
						activity.hideProgress();
						return;
					}
					set2AnalyseData();
				}
			}, 1000);
			break;
		case R.id.mm_more_add_product_button:
			// Only product B's fields are sent. They go as trimmed, unvalidated strings under the
			// keys long, yield, mymoney and collect.
			String temp_limit_time = limit_time_edit.getText().toString()
					.trim();
			String temp_yield = expected_yield_edit.getText().toString().trim();
			String temp_money = principal_money_edit.getText().toString()
					.trim();
			String temp_collect_days = collect_time_edit.getText().toString()
					.trim();
			Intent intent = new Intent(getActivity(), AddProductActivity.class);
			intent.putExtra("long", temp_limit_time);
			intent.putExtra("yield", temp_yield);
			intent.putExtra("mymoney", temp_money);
			intent.putExtra("collect", temp_collect_days);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void set2AnalyseData() {
		// A runs first, so when both are new its row lands above B's. The two checks do not depend
		// on each other: if A fails, its alert shows and B is still checked, so one click can
		// raise two alerts. Because both share listData, a B entry with the same four numbers as
		// an existing A row is reported as already added.
		setAnalyseDataA();
		setAnalyseDataB();
	}

	/**
	 * Reads product B. The first empty or non-numeric field shows an alert and stops; nothing after
	 * it is checked or parsed.
	 */
	private void setAnalyseDataB() {
		String temp_limit_time = limit_time_edit.getText().toString().trim();
		String temp_yield = expected_yield_edit.getText().toString().trim();
		String temp_money = principal_money_edit.getText().toString().trim();
		String temp_collect_days = collect_time_edit.getText().toString()
				.trim();
		// The empty test catches a blank field before PatternUtil sees it. Which other strings
		// count as numbers is decided by PatternUtil.isNumber.
		if (temp_limit_time.equals("") || temp_limit_time == null
				|| !PatternUtil.isNumber(temp_limit_time)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("B产品期限不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					}).show();

		} else if (temp_yield.equals("") || temp_yield == null
				|| !PatternUtil.isNumber(temp_yield)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("B产品收益率不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}).show();
		} else if (temp_money.equals("") || temp_money == null
				|| !PatternUtil.isNumber(temp_money)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("B产品金额不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
		} else if (temp_collect_days.equals("") || temp_collect_days == null
				|| !PatternUtil.isNumber(temp_collect_days)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("B产品募集期不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
		} else {
			// From here, all four fields hold numbers.
			double limtTime = Double.parseDouble(temp_limit_time);
			double tempY = Double.parseDouble(temp_yield);
			double money = Double.parseDouble(temp_money);
			double collectDays = Double.parseDouble(temp_collect_days);
			// Effective yield when the collection period is counted in
			double factY = limtTime / (collectDays + limtTime) * tempY;
			// factY already counts the collection period, so the year is 365 days. With the example
			// above and money 10000, this gives 90 / 365 * 4.5 * 10000 / 100 ≈ 110.96. The yield is
			// a percentage, hence the division by 100.
			double factmoney = (limtTime / 365) * (factY)
					* money / 100;
			// Rows from both products and from earlier clicks are all searched.
			if (listData.size() != 0) {
				boolean flag = false;
				// The match is exact double equality on the four raw inputs, not on derived
				// values, so 90 and 90.0 parse to the same double and match. flag ends true only
				// through the break, because each miss resets it and the loop goes on.
				for (int i = 0; i < listData.size(); i++) {
					AnalyseResuult compara = listData.get(i);
					if (compara.getLongdays() == limtTime
							&& compara.getOriYield() == tempY
							&& compara.getOriMoney() == money
							&& compara.getCollectdays() == collectDays) {
						flag = true;
						break;
					} else {
						flag = false;
					}
				}
				if (flag == false) {
					AnalyseResuult result = new AnalyseResuult(limtTime,
							collectDays, tempY, factY, money, factmoney);
					listData.add(result);
					// Rebinding after the append makes the list view show the new row.
					mAdapter.setData(listData);
					result_listView.setAdapter(mAdapter);
				} else {
					new AlertDialog(getActivity()).builder().setMsg("B产品已添加!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

								}
							}).show();
				}
			} else {
				// An empty list has nothing to compare against, so the row is appended directly,
				// with the same result as a loop that finds no match.
				AnalyseResuult result = new AnalyseResuult(limtTime,
						collectDays, tempY, factY, money, factmoney);
				listData.add(result);
				mAdapter.setData(listData);
				result_listView.setAdapter(mAdapter);
			}
		}
		// Reached on every path, including invalid and duplicate input, so the progress shown by
		// onClick is always cleared. Within set2AnalyseData it runs twice per click, after A and
		// again after B.
		activity.hideProgress();
	}

	/**
	 * Reads product A from the fields ending in 1. The field checks, formulas and duplicate
	 * rule are the same as in setAnalyseDataB.
	 */
	private void setAnalyseDataA() {
		String temp_limit_time = limit_time_edit1.getText().toString().trim();
		String temp_yield = expected_yield_edit1.getText().toString().trim();
		String temp_money = principal_money_edit1.getText().toString().trim();
		String temp_collect_days = collect_time_edit1.getText().toString()
				.trim();
		if (temp_limit_time.equals("") || temp_limit_time == null
				|| !PatternUtil.isNumber(temp_limit_time)) {
			// As in B, only the first bad field is reported, and the rest of A goes unchecked.
			new AlertDialog(getActivity()).builder()
					.setMsg("A产品期限不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}).show();

		} else if (temp_yield.equals("") || temp_yield == null
				|| !PatternUtil.isNumber(temp_yield)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("A产品收益率不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}).show();
		} else if (temp_money.equals("") || temp_money == null
				|| !PatternUtil.isNumber(temp_money)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("A产品本金不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
		} else if (temp_collect_days.equals("") || temp_collect_days == null
				|| !PatternUtil.isNumber(temp_collect_days)) {
			new AlertDialog(getActivity()).builder()
					.setMsg("A产品募集期不符合规格!").setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
		} else {
			double limtTime = Double.parseDouble(temp_limit_time);
			double tempY = Double.parseDouble(temp_yield);
			double money = Double.parseDouble(temp_money);
			double collectDays = Double.parseDouble(temp_collect_days);
			// Effective yield when the collection period is counted in
			double factY = limtTime / (collectDays + limtTime) * tempY;
			// Example with limit 90, collection 10, yield 5 and money 10000: factY = 90 / (10 +
			// 90) * 5 = 4.5, and factmoney = 90 / 365 * 4.5 * 10000 / 100 ≈ 110.96. A longer
			// collection period lowers factY and, with it, the earnings.
			double factmoney = (limtTime / 365) * (factY)
					* money / 100;
			// The list also holds B rows from earlier clicks, so an A entry equal to one of them
			// is reported as already added.
			if (listData.size() != 0) {
				boolean flag = false;
				for (int i = 0; i < listData.size(); i++) {
					AnalyseResuult compara = listData.get(i);
					if (compara.getLongdays() == limtTime
							&& compara.getOriYield() == tempY
							&& compara.getOriMoney() == money
							&& compara.getCollectdays() == collectDays) {
						flag = true;
						break;
					} else {
						flag = false;
					}
				}
				if (flag == false) {
					AnalyseResuult result = new AnalyseResuult(limtTime,
							collectDays, tempY, factY, money, factmoney);
					listData.add(result);
					mAdapter.setData(listData);
					// The row goes in before B's check runs, so a B entry with identical numbers
					// in the same click is rejected.
					result_listView.setAdapter(mAdapter);
				} else {
					new AlertDialog(getActivity()).builder().setMsg("A产品已添加!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

								}
							}).show();
				}
			} else {
				AnalyseResuult result = new AnalyseResuult(limtTime,
						collectDays, tempY, factY, money, factmoney);
				listData.add(result);
				mAdapter.setData(listData);
				result_listView.setAdapter(mAdapter);
			}
		}
		// Runs even when A failed, hiding the progress before B's check starts. B then hides it
		// again when it finishes.
		activity.hideProgress();
	}

}
