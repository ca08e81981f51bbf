/*
 * Records how much of a group product the user completed. A tap on the product row opens
 * CheckProductListActivity for "groupId", and onActivityResult keeps the chosen GroupProduct. A
 * tap on the time text opens a wheel date picker. The bar's "提交" checks the product and the count,
 * fills in today when no date was picked, and submitToServer sends the account, product id, count
 * and date. Success shows a dialog whose button closes the screen.
 */
package com.miterel.jzl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.time.ScreenInfo;
import com.miterel.jzl.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Reports work done: a product of the group (picked in CheckProductListActivity), a count and a
 * date (today when none is picked).
 */
public class SubmitGroupProductActivity extends BasicActivity {

	/**
	 * The request code that onActivityResult matches to the product picker.
	 */
	private final static int GETPRODUCTCODE = 1001;
	/**
	 * The yyyy-MM-dd pattern is used for the default date; a picked date is formatted by
	 * DateNumberUtil instead.
	 */
	DateFormat dF = new SimpleDateFormat("yyyy-MM-dd");
	WheelMain wheelMain;
	private TextView product_name_text;
	private EditText product_count_edit;
	private TextView product_time_text;
	private int groupId = 0;
	/**
	 * Stays null until a product comes back with save true; submission is refused while it is
	 * null.
	 */
	private GroupProduct product;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_group_product);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("提交完成量");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);

		groupId = getIntent().getIntExtra("groupId", 0);

		product_name_text = (TextView) findViewById(R.id.submit_product_name);
		product_count_edit = (EditText) findViewById(R.id.submit_product_count);
		product_time_text = (TextView) findViewById(R.id.submit_product_time);
		findViewById(R.id.submit_product_layout).setOnClickListener(this);
		product_time_text.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CheckProductListActivity always answers; "product" is a GroupProduct only when "save".
		if (requestCode == GETPRODUCTCODE && data != null && data.getBooleanExtra("save", false)) {
			product = (GroupProduct) data.getSerializableExtra("product");
			// A cancelled pick skips this block, so an earlier choice stays in place.
			product_name_text.setText(product.getProName());
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit_product_layout:
			Intent intent = new Intent(getActivity(), CheckProductListActivity.class);
			intent.putExtra("groupId", groupId);
			startActivityForResult(intent, GETPRODUCTCODE);
			break;
		case R.id.submit_product_time:
			showSelectTimeView();
			break;
		case R.id.rl_bar_right_text:
			String count = product_count_edit.getText().toString().trim();
			String time = product_time_text.getText().toString().trim();
			// The product is checked before the count; an empty date is not an error.
			if (product == null) {
				Toast.makeText(getApplicationContext(), "请选择产品", Toast.LENGTH_SHORT).show();
				break;
			}
			if (count.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写完成数量", Toast.LENGTH_SHORT).show();
				break;
			}
			if (time.equals("")) {
				// The default is filled in only for the request; the label on screen stays empty.
				time = dF.format(Calendar.getInstance().getTime());
			}
			submitToServer(count, time);
			break;
		default:
			break;
		}
	}

	public void showSelectTimeView() {
		View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
		wheelMain = new WheelMain(timepickerview, false);
		wheelMain.screenheight = new ScreenInfo(getActivity()).getHeight();
		// Each time the picker opens, the wheels start at the current date rather than at a
		// previously picked one.
		Calendar calendar = Calendar.getInstance();
		wheelMain.initDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		// The framework AlertDialog imported above builds the picker; the result dialogs below use
		// the app's widget AlertDialog by its full name.
		new AlertDialog.Builder(getActivity()).setTitle("选择时间").setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only "确定" writes the label; "取消" leaves the earlier date or the empty
						// text.
						product_time_text.setText(new DateNumberUtil().myDateFormat(wheelMain.getTime()));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	private void submitToServer(String count, String time) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		// The count goes as the typed text, and the time is either the picked label or today's
		// yyyy-MM-dd string.
		request.submitProductComplete(getUser_2(), product.getProId(), count, time, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					// Both result dialogs can be cancelled. Only the success button finishes, so
					// cancelling leaves the form open.
					new com.miterel.jzl.widget.AlertDialog(getActivity()).builder().setMsg("提交成功")
							.setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									finish();
								}
							}).show();
				} else {
					new com.miterel.jzl.widget.AlertDialog(getActivity()).builder()
							.setMsg("提交失败，稍后再试!").setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
							}).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Reads the account from the user shares file and trims it; it is sent as the one who
	 * completed the work.
	 */
	public String getUser_2() {
		return SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
	}

}
