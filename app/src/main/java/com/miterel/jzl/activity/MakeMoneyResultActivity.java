/*
 * Shows one saved investment product passed in the intent extra "mm", compares its real return
 * with regular and demand deposits, and lets the user delete it. initComp, the BasicActivity
 * override, reads the product and binds every view, then hands the product to initView, which
 * computes and fills all figures. initComp also wires the right nav text to a confirm dialog whose
 * positive button calls deleteProduct. deleteProduct sends the product id kept in pid and the
 * stored account to the server, and closes the screen when the reply is "true".
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.MakeMoney;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.text.DecimalFormat;

public class MakeMoneyResultActivity extends BasicActivity {

	/**
	 * Set from the intent's product in initComp and read later by deleteProduct as the id of the
	 * product to delete.
	 */
	private int pid;

	private TextView regual_money_text, demand_money_text, regual_rate_text,
	demand_rate_text, encourage_text, limit_time_my_text,
	limit_time_regual_text, limit_time_demand_text, expected_yield_my_text,
	expected_yield_regual_text, expected_yield_demand_text,
	get_money_my_text, get_money_regual_text, get_money_demand_text,
	name_edit, limit_time_edit, expected_yield_edit,
	principal_money_edit, collect_time_edit;

	/**
	 * df prints whole numbers (days, principal) and df2 prints two decimals (yields, amounts);
	 * DecimalFormat rounds half-even by default, so 90.0 gives "90" and 133.1507 gives "133.15".
	 */
	private DecimalFormat df = new DecimalFormat("######0");
	private DecimalFormat df2 = new DecimalFormat("######0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mm_result_details);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("产品详情");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("删除");
		// The starting intent must carry a MakeMoney under "mm"; pid and every figure on the
		// screen come from it.
		MakeMoney makeMoney = (MakeMoney) getIntent().getSerializableExtra("mm");
		pid = makeMoney.getMmId();
		name_edit = (TextView) findViewById(R.id.mm_show_name_edit);
		limit_time_edit = (TextView) findViewById(R.id.mm_show_time_edit);
		expected_yield_edit = (TextView) findViewById(R.id.mm_show_yield_edit);
		principal_money_edit = (TextView) findViewById(R.id.mm_show_principal_edit);
		collect_time_edit = (TextView) findViewById(R.id.mm_show_collect_time_edit);
		regual_money_text = (TextView) findViewById(R.id.mm_analyse_result_regular_money_text);
		demand_money_text = (TextView) findViewById(R.id.mm_analyse_result_demand_money_text);
		regual_rate_text = (TextView) findViewById(R.id.mm_analyse_result_regular_rate_text);
		demand_rate_text = (TextView) findViewById(R.id.mm_analyse_result_demand_rate_text);
		encourage_text = (TextView) findViewById(R.id.mm_analyse_result_encourage_text);
		limit_time_my_text = (TextView) findViewById(R.id.mm_analyse_result_my_time_text);
		limit_time_regual_text = (TextView) findViewById(R.id.mm_analyse_result_regular_time_text);
		limit_time_demand_text = (TextView) findViewById(R.id.mm_analyse_result_demand_time_text);
		expected_yield_my_text = (TextView) findViewById(R.id.mm_analyse_result_my_yield_text);
		expected_yield_regual_text = (TextView) findViewById(R.id.mm_analyse_result_regular_yield_text);
		expected_yield_demand_text = (TextView) findViewById(R.id.mm_analyse_result_demand_yield_text);
		get_money_my_text = (TextView) findViewById(R.id.mm_analyse_result_my_get_text);
		get_money_regual_text = (TextView) findViewById(R.id.mm_analyse_result_regular_get_text);
		get_money_demand_text = (TextView) findViewById(R.id.mm_analyse_result_demand_get_text);

		// Runs only after all findViewById calls above, because initView writes into each of those
		// fields.
		initView(makeMoney);

		navigationBar.rl_bar_right_text
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletion is confirmed first; the negative button's listener is empty, so only
				// the positive button triggers a request.
				new AlertDialog(getActivity()).builder().setTitle("温馨提示")
				.setMsg("确定要删除?").setCancelable(false)
				.setNegativeButton("取消", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

					}
				})
				.setPositiveButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						deleteProduct();
					}
				}).show();
			}
		});
	}

	/**
	 * A reply of exactly "true" counts as deleted: it shows a toast and finishes the activity. Any
	 * other reply shows the failure toast and keeps the screen, and onFailure is empty, so a
	 * failed request shows nothing.
	 */
	private void deleteProduct() {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.deleteMMProduct(getUser_2(), pid, new RequestCallback() {
			@Override
			public void onSuccess(String data) {

				if (data.equals("true")) {
					Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT)
					.show();
					finish();
				} else {
					Toast.makeText(getActivity(), "删除失败,稍后再试!",
							Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}

	private void initView(MakeMoney makeMoney) {
		String pName = makeMoney.getMmName();
		double lond = makeMoney.getLongdays();//投资天数
		double colld = makeMoney.getCollectdays();//募集天数
		double tempY = makeMoney.getOriYield();//原始年化收益率
		double money = makeMoney.getOriMoney();
		// Scales the quoted yield by the share of days actually invested; for example 90 invested
		// days, 10 collecting days and a 6% yield give 90/(10+90)*6 = 5.4.
		double factY = lond/(colld+lond)*tempY;//实际年化收益率
		// tempY is a percentage, hence /100. factY already counts the collecting days, so the year is
		// 365 days as for the deposits below. With the numbers above and 10000 principal:
		// 90/365*5.4*10000/100 ≈ 133.15.
		double factmoney = lond/365*factY*money/100;//实际货币收益
		double regalurY = APPStaticInfo.regalurY;//定期年化收益率
		double demandY = APPStaticInfo.demandY;//活期年化收益率
		// regalurY and demandY are multiplied in as stored in APPStaticInfo, with no /100 as was
		// done for tempY.
		double regalurMoney = lond/365*regalurY*money;
		double demandMoney = lond/365*demandY*money;

		// moreReg and moreDemand are the product's extra earnings over each deposit, and rateReg
		// and rateDemand are how many times larger its earnings are. If lond or money is 0, the
		// divisor is 0, so the ratio is NaN or infinite and df2 prints DecimalFormat's symbol for
		// that.
		double moreReg = factmoney - regalurMoney;
		double moreDemand = factmoney - demandMoney;
		double rateReg = factmoney/regalurMoney;
		double rateDemand = factmoney/demandMoney;

		name_edit.setText(pName);
		limit_time_edit.setText(df.format(lond) + "天");
		expected_yield_edit.setText(df2.format(tempY) + "%");
		principal_money_edit.setText(df.format(money) + "元");
		// Unlike the term above, the collecting days get no unit suffix.
		collect_time_edit.setText("" + df.format(colld));

		regual_money_text.setText("" + df2.format(moreReg));
		demand_money_text.setText("" + df2.format(moreDemand));
		regual_rate_text.setText("" + df2.format(rateReg));
		demand_rate_text.setText("" + df2.format(rateDemand));

		limit_time_my_text.setText("" + df.format(lond));// 投资期限
		limit_time_regual_text.setText("" + df.format(lond));
		limit_time_demand_text.setText("" + df.format(lond));

		expected_yield_my_text.setText(df2.format(tempY) + "%");// 年化收益率
		// The deposit yields come as ready-made strings from APPStaticInfo rather than being
		// formatted from regalurY and demandY.
		expected_yield_regual_text.setText(APPStaticInfo.regalurString);
		expected_yield_demand_text.setText(APPStaticInfo.demandYString);

		get_money_my_text.setText("" + df2.format(factmoney));// 实际货币收益
		get_money_regual_text.setText("" + df2.format(regalurMoney));
		get_money_demand_text.setText("" + df2.format(demandMoney));

		// Each band excludes its lower bound and includes its upper one, so 50 falls in the first
		// band and 50.01 in the second; the 133.15 example lands in (100, 300]. A factmoney of 0,
		// negative or NaN matches no branch, and the text keeps whatever the layout set.
		if (factmoney > 0 && factmoney <= 50) {
			encourage_text.setText("可以多买一大筐鸡蛋啦!");
		} else if (factmoney > 50 && factmoney <= 100) {
			encourage_text.setText("可以买好多好多水果啦！");
		} else if (factmoney > 100 && factmoney <= 300) {
			encourage_text.setText("可以买一个榨汁机啦，以后就能喝上自己榨的果汁了。");
		} else if (factmoney > 300 && factmoney <= 500) {
			encourage_text.setText("可以多买一辆自行车啦，出行多方便呀");
		} else if (factmoney > 500 && factmoney <= 1000) {
			encourage_text.setText("可以买一台跑步机啦，全家的健康都有保障啦");
		} else if (factmoney > 1000 && factmoney <= 2000) {
			encourage_text.setText("一个月的加油费都有了");
		} else if (factmoney > 2000 && factmoney <= 4000) {
			encourage_text.setText("可以买一台空调啦，炎热的夏天吹来徐徐凉风");
		} else if (factmoney > 4000 && factmoney <= 8000) {
			encourage_text.setText("都够换最新款iphone手机啦");
		} else if (factmoney > 8000 && factmoney <= 12000) {
			encourage_text.setText("可以多买大品牌包包啦，送爱人多有面子啊");
		} else if (factmoney > 12000 && factmoney <= 15000) {
			encourage_text.setText("可以出国旅游一趟啦，忙碌之余放松放松身心多好啊");
		} else if (factmoney > 15000 && factmoney <= 20000) {
			encourage_text.setText("都够买一个大钻戒啦");
		} else if (factmoney > 20000 && factmoney <= 30000) {
			encourage_text.setText("可以买一台钢琴，提升音乐修养与品味");
		} else if (factmoney > 30000 && factmoney <= 50000) {
			encourage_text.setText("一家人一年的生活费都有啦");
		} else if (factmoney > 50000 && factmoney <= 100000) {
			encourage_text.setText("都够全家人去迪拜旅游啦");
		} else if (factmoney > 100000 && factmoney <= 180000) {
			encourage_text.setText("都够买劳力士金手表啦");
		} else if (factmoney > 180000 && factmoney <= 250000) {
			encourage_text.setText("都够孩子出国留学的费用啦");
		} else if (factmoney > 250000 && factmoney <= 350000) {
			encourage_text.setText("都够买奥迪汽车啦");
		} else if (factmoney > 350000 && factmoney <= 450000) {
			encourage_text.setText("都够买一个商铺啦");
		} else if (factmoney > 450000 && factmoney <= 550000) {
			encourage_text.setText("都够买一辆宝马汽车啦");
		} else if (factmoney > 550000 && factmoney <= 650000) {
			encourage_text.setText("都够买一套房子啦");
		} else if (factmoney > 650000) {
			encourage_text.setText("恭喜发财！");
		}
	}

	/**
	 * 账号
	 * 
	 * @return
	 */
	public String getUser_2() {
		// Reads the account string from the user preferences file under the key in APPStaticInfo
		// and trims surrounding spaces; deleteProduct sends this value with the product id.
		String userAcoount = SharedPrefenceUtil
				.getStringFromShares(getActivity().getApplicationContext(),
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
