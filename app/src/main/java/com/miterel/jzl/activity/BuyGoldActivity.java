/*
 * Buys study coins for the signed-in account and shows the balance. initComp finds the views,
 * initListener wires the bar's "明细" text and the buy button, and initData loads the balance
 * through getUserInfo. A purchase goes through buyGold. Only the reply "true" clears the input and
 * loads the balance again; any other reply, or a failure, shows the not-paid toast.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.text.DecimalFormat;

/**
 * 购买学习币：显示余额，按输入的数量购买；导航栏的“明细”打开学习币明细
 */
public class BuyGoldActivity extends BasicActivity {

	private TextView balanceText;
	private EditText goldNumEdit;
	private Button buyButton;

	/**
	 * Always shows two decimals and at least one whole digit, so 0.5 shows as "0.50" and 1234.5 as
	 * "1234.50".
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_gold);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("学习币");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("明细");
		balanceText = (TextView) findViewById(R.id.buy_gold_balance);
		goldNumEdit = (EditText) findViewById(R.id.buy_gold_num);
		buyButton = (Button) findViewById(R.id.buy_gold_submit);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		// buyButton must already have been found in initComp, or this call fails.
		buyButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		getBalance();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_bar_right_text:
			startActivity(new Intent(this, GoldDeatilListActivity.class));
			break;
		case R.id.buy_gold_submit:
			// The amount is sent as the typed text; only an empty field is rejected here, with a
			// toast and no request.
			String goldNum = goldNumEdit.getText().toString().trim();
			if ("".equals(goldNum)) {
				Toast.makeText(getApplicationContext(), "请输入购买数量", Toast.LENGTH_LONG).show();
				return;
			}
			buyGold(goldNum);
			break;
		default:
			break;
		}
	}

	private void buyGold(String goldNum) {
		new CRMFragmentRequest().buyGold(getUser_2(), goldNum, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					Toast.makeText(getApplicationContext(), "购买成功", Toast.LENGTH_LONG).show();
					goldNumEdit.setText("");
					getBalance();
				} else {
					notPaid();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				notPaid();
			}
		});
	}

	private void notPaid() {
		Toast.makeText(getApplicationContext(), "未支付，购买失败", Toast.LENGTH_LONG).show();
	}

	private void getBalance() {
		new CRMFragmentRequest().getUserInfo(getUser_2(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// The reply is parsed as one UserInfo, and its real gold value is shown through
				// df2.
				UserInfo user = new Gson().fromJson(data, UserInfo.class);
				balanceText.setText(df2.format(user.getRealGold()));
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Gives the account for both the purchase and the balance lookup, read from the user shares
	 * file and trimmed.
	 */
	public String getUser_2() {
		return SharedPrefenceUtil.getStringFromShares(getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).trim();
	}
}
