/*
 * Runs a single-investment return estimate for a host ManageMoneyActivity. The user enters a term
 * in days, an expected yield in percent and a principal. Tapping analyse shows the host's
 * progress, and one second later setAnalyseResult validates the three fields. It then compares the
 * user's interest with two fixed rates from APPStaticInfo, fills the result panel and picks an
 * encouragement line by amount. The progress is hidden on every path back through
 * setAnalyseResult, or by the delayed task itself when the fragment is detached. Tapping
 * add-product forwards the raw trimmed inputs to AddProductActivity without validating them.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.activity.AddProductActivity;
import com.miterel.jzl.activity.ManageMoneyActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.text.DecimalFormat;

/**
 * 赚钱方案的单笔计算
 */
@SuppressLint("NewApi")
public class MakeMoneySingleFragment extends Fragment implements OnClickListener {
	
	private View single_fragment = null;
	private EditText limit_time_edit,  //期限
	                 expected_yield_edit,  //预期收益率
	                 principal_money_edit;  //本金
	private Button analyse_button,  //测算
	               add_product_button;  //添加产品按钮
	// 测算结果界面
	private View analyse_result_layout;
	private TextView regual_money_text,  //比理财产品多赚的收益
	                 demand_money_text,  //比活期存款多赚的收益
	                 regual_rate_text,  //估算收益与理财产品收益的倍数
	                 demand_rate_text,  //估算收益与活期存款收益的倍数
	                 encourage_text,  //金额鼓励语
	                 limit_time_my_text,   //期限测算结果
	                 limit_time_regual_text,   //理财产品期限测算结果
	                 limit_time_demand_text,   //活期存款期限测算结果
	                 expected_yield_my_text,   //预计收益率测算结果
	                 expected_yield_regual_text,   //理财产品预期收益率测算结果
	                 expected_yield_demand_text,   //活期存款收益率测算结果
	                 get_money_my_text,   //收益测算结果
	                 get_money_regual_text,   //理财产品收益测算结果
	                 get_money_demand_text;   //活期存款收益测算结果
	
	/**
	 * Whole-number format, used for the term. A term of 90.6 prints as 91, since DecimalFormat
	 * rounds rather than truncates.
	 */
	private DecimalFormat df = new DecimalFormat("######0");
	/**
	 * Two-decimal format for money amounts, ratios and the user's yield. For example, 123.2877
	 * prints as 123.29.
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");
	
	/**
	 * Set in initViews and used to show and hide the shared progress indicator, so the host must
	 * be a ManageMoneyActivity.
	 */
	private ManageMoneyActivity activity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot false, because the fragment manager attaches
		// the returned view itself.
		single_fragment = inflater.inflate(R.layout.fragment_make_money_single, container, false);
		
        initViews(single_fragment);
		
		return single_fragment;
	}
	
	private void initViews(View single_fragment) {
		// This cast throws ClassCastException if the fragment is hosted by any other activity.
		activity = (ManageMoneyActivity) getActivity();
		
		limit_time_edit = (EditText) single_fragment.findViewById(R.id.mm_single_time_edit);
		// Puts the cursor after any text the layout preloads into the term field.
		limit_time_edit.setSelection(limit_time_edit.getText().toString().length());  //EditText选中末尾
		expected_yield_edit = (EditText) single_fragment.findViewById(R.id.mm_single_yield_edit);
		principal_money_edit = (EditText) single_fragment.findViewById(R.id.mm_single_principal_edit);
		
		analyse_button = (Button) single_fragment.findViewById(R.id.mm_single_analyse_button);
		add_product_button = (Button) single_fragment.findViewById(R.id.mm_single_add_product_button);
		
		analyse_result_layout = single_fragment.findViewById(R.id.mm_single_analyse_result_layout);
		regual_money_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_regular_money_text);
		demand_money_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_demand_money_text);
		regual_rate_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_regular_rate_text);
		demand_rate_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_demand_rate_text);
		encourage_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_encourage_text);
		limit_time_my_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_my_time_text);
		limit_time_regual_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_regular_time_text);
		limit_time_demand_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_demand_time_text);
		expected_yield_my_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_my_yield_text);
		expected_yield_regual_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_regular_yield_text);
		expected_yield_demand_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_demand_yield_text);
		get_money_my_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_my_get_text);
		get_money_regual_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_regular_get_text);
		get_money_demand_text = (TextView) single_fragment.findViewById(R.id.mm_single_analyse_result_demand_get_text);
		
		// Both buttons share this fragment's onClick, which switches on the view id.
		analyse_button.setOnClickListener(this);
		add_product_button.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.mm_single_analyse_button:
				activity.showProgress();
				// The Handler is created on the UI thread, so setAnalyseResult runs there one
				// second later and may touch views; the progress stays visible for that second.
				// If the fragment has left its screen by then, its alerts have no host: only the
				// progress is hidden.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// After isAdded() turns false, getActivity() may be null, so the alerts in
						// setAnalyseResult have nowhere to attach.
						if (!isAdded()) {
							activity.hideProgress();
							return;
						}
						setAnalyseResult();
					}
				}, 1000);
				break;
			case R.id.mm_single_add_product_button:
				// These values are passed as typed, so they may be empty or non-numeric;
				// AddProductActivity receives them under the keys long, yield and mymoney.
				String temp_limit_time = limit_time_edit.getText().toString().trim();
				String temp_yield = expected_yield_edit.getText().toString().trim();
				String temp_money = principal_money_edit.getText().toString().trim();
				
				Intent intent = new Intent(getActivity(), AddProductActivity.class);
				intent.putExtra("long", temp_limit_time);
				intent.putExtra("yield", temp_yield);
				intent.putExtra("mymoney", temp_money);
				// The collect extra is always sent as an empty string from this screen.
				intent.putExtra("collect", "");
				startActivity(intent);
				break;
		}
	}
	
	/**
	 * 点击测算后计算并显示测算结果
	 */
	private void setAnalyseResult() {
		//用户输入的期限、预期收益率、本金
		String temp_limit_time = limit_time_edit.getText().toString().trim();
		// getText().toString().trim() never yields null, so the null checks below never fail; the
		// real gates are the emptiness check and PatternUtil.isNumber.
		String temp_yield = expected_yield_edit.getText().toString().trim();
		String temp_money = principal_money_edit.getText().toString().trim();
		
		// Fields are checked in the order term, yield, principal; only the first empty or non-numeric
		// one (after trimming) gets an alert, and the result panel is not shown.
		if (null != temp_limit_time && !("").equals(temp_limit_time) && PatternUtil.isNumber(temp_limit_time)) {
			// Yield is checked only once the term has passed.
			if (null != temp_yield && !("").equals(temp_yield) && PatternUtil.isNumber(temp_yield)) {
				// Principal is checked last. If any check fails, the result panel keeps its
				// previous visibility and values.
				if (null != temp_money && !("").equals(temp_money) && PatternUtil.isNumber(temp_money)) {
					//显示测算界面
					analyse_result_layout.setVisibility(View.VISIBLE);
					
					//输入的期限
					double limtTime = Double.parseDouble(temp_limit_time);
					//输入的预期收益率
					double tempY = Double.parseDouble(temp_yield);
					//输入的本金
					double money = Double.parseDouble(temp_money);
					//我的预期收益率
					double myYield = tempY / 100;
					//理财产品收益率
					double regalurY = APPStaticInfo.regalurY;
					//活期存款利率
					double demandY = APPStaticInfo.demandY;
					//我的预期收益
					double myMoney = (limtTime / 365.0) * myYield * money;
					//理财产品收益 = 期限/365 * 理财产品收益率 * 本金
					double regalurMoney = (limtTime / 365.0) * regalurY * money;
					// Same simple-interest formula as the two lines above. For example, a term of
					// 90, a yield of 5 and a principal of 10000 give 90/365 × 0.05 × 10000 ≈
					// 123.29 for the user.
					double demandMoney = (limtTime / 365.0) * demandY * money;
					// These differences go negative when the user's yield is below the compared
					// rate.
					double moreReg = myMoney - regalurMoney;
					double moreDemand = myMoney - demandMoney;
					
					// Term and principal cancel here, so the ratio equals myYield divided by the
					// fixed rate. A term or principal of 0 makes both sides 0, and 0/0 gives NaN
					// in double math rather than an exception.
					double rateReg = myMoney / regalurMoney;
					double rateDemand = myMoney / demandMoney;
					
					regual_rate_text.setText("" + (df2.format(rateReg)));
					demand_rate_text.setText("" + (df2.format(rateDemand)));
					regual_money_text.setText("" + (df2.format(moreReg)));
					demand_money_text.setText("" + (df2.format(moreDemand)));
					// The same term is shown in all three columns, because every comparison uses
					// the user's term.
					limit_time_my_text.setText("" + (df.format(limtTime)));
					limit_time_regual_text.setText("" + (df.format(limtTime)));
					limit_time_demand_text.setText("" + (df.format(limtTime)));
					// Only the user's yield is formatted here; the other two columns show the
					// preformatted strings from APPStaticInfo.
					expected_yield_my_text.setText((df2.format(tempY)) + "%");
					expected_yield_regual_text.setText(APPStaticInfo.regalurString);
					expected_yield_demand_text.setText(APPStaticInfo.demandYString);
					get_money_my_text.setText("" + (df2.format(myMoney)));
					get_money_regual_text.setText("" + (df2.format(regalurMoney)));
					get_money_demand_text.setText("" + (df2.format(demandMoney)));
					
					//按预期收益金额显示对应的鼓励语
					if (myMoney > 0 && myMoney <= 50) {
						encourage_text.setText("可以多买一大筐鸡蛋啦!");
					} else if (myMoney > 50 && myMoney <= 100) {
						encourage_text.setText("可以买好多好多水果啦！");
					} else if (myMoney > 100 && myMoney <= 300) {
						encourage_text.setText("可以买一个榨汁机啦，以后就能喝上自己榨的果汁了。");
					} else if (myMoney > 300 && myMoney <= 500) {
						encourage_text.setText("可以多买一辆自行车啦，出行多方便呀");
					} else if (myMoney > 500 && myMoney <= 1000) {
						encourage_text.setText("可以买一台跑步机啦，全家的健康都有保障啦");
					} else if (myMoney > 1000 && myMoney <= 2000) {
						encourage_text.setText("一个月的加油费都有了");
					} else if (myMoney > 2000 && myMoney <= 4000) {
						encourage_text.setText("可以买一台空调啦，炎热的夏天吹来徐徐凉风");
					} else if (myMoney > 4000 && myMoney <= 8000) {
						encourage_text.setText("都够换最新款iphone手机啦");
					} else if (myMoney > 8000 && myMoney <= 12000) {
						encourage_text.setText("可以多买大品牌包包啦，送爱人多有面子啊");
					} else if (myMoney > 12000 && myMoney <= 15000) {
						encourage_text.setText("可以出国旅游一趟啦，忙碌之余放松放松身心多好啊");
					} else if (myMoney > 15000 && myMoney <= 20000) {
						encourage_text.setText("都够买一个大钻戒啦");
					} else if (myMoney > 20000 && myMoney <= 30000) {
						encourage_text.setText("可以买一台钢琴，提升音乐修养与品味");
					} else if (myMoney > 30000 && myMoney <= 50000) {
						encourage_text.setText("一家人一年的生活费都有啦");
					} else if (myMoney > 50000 && myMoney <= 100000) {
						encourage_text.setText("都够全家人去迪拜旅游啦");
					} else if (myMoney > 100000 && myMoney <= 180000) {
						encourage_text.setText("都够买劳力士金手表啦");
					} else if (myMoney > 180000 && myMoney <= 250000) {
						encourage_text.setText("都够孩子出国留学的费用啦");
					} else if (myMoney > 250000 && myMoney <= 350000) {
						encourage_text.setText("都够买奥迪汽车啦");
					} else if (myMoney > 350000 && myMoney <= 450000) {
						encourage_text.setText("都够买一个商铺啦");
					} else if (myMoney > 450000 && myMoney <= 550000) {
						encourage_text.setText("都够买一辆宝马汽车啦");
					} else if (myMoney > 550000 && myMoney <= 650000) {
						encourage_text.setText("都够买一套房子啦");
					} else if (myMoney > 650000) {
						encourage_text.setText("恭喜发财！");
					} else {
						// Reached when myMoney is zero or below, or NaN, since every comparison
						// with NaN is false.
						encourage_text.setText("");
					}
					
				} else {
					// The alerts differ only in their message. The confirm button's listener is
					// empty and only closes the dialog.
					new AlertDialog(getActivity()).builder()
						.setMsg("金额不符合规格!")
						.setCancelable(true)
						.setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
				}
				
			} else {//收益率为空就弹框显示
				new AlertDialog(getActivity()).builder()
					.setMsg("收益率不符合规格!")
					.setCancelable(true)
					.setNegativeButton("确定", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					}).show();
			}
			
		} else {
			new AlertDialog(getActivity()).builder()
				.setMsg("期限不符合规格!")
				.setCancelable(true)
				.setNegativeButton("确定", new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				}).show();
		}
		
		// Placed after all branches so the progress shown in onClick is hidden whether or not
		// validation passed.
		activity.hideProgress();
	}
	
}
