/*
 * Collects a new group product entry from a form and submits it for the group given in the
 * launching intent: a name, a total, a unit, reward points and a date range. initComp reads
 * groupId and the type from the intent, wires the form and puts the type into the title. onClick
 * sends the two date fields to a wheel date dialog and sends the submit text to validation.
 * Validation stops at the first empty required field; blank dates get defaults, and then
 * submitToServer sends everything with the stored user account.
 */
package com.miterel.jzl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.time.JudgeDate;
import com.miterel.jzl.widget.time.ScreenInfo;
import com.miterel.jzl.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddGroupProductActivity extends BasicActivity{
	
	/**
	 * Used only in showSelectTimeView to parse a preset time into the picker's starting calendar.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");//直接设置时间格式
	/**
	 * Date-only pattern used to format the default start and end dates filled in at submit.
	 */
	DateFormat dF= new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Passed to WheelMain and chooses the date-only initializer over the date-time one; false
	 * here, so the picker shows year, month and day only.
	 */
	private boolean hasTime = false;
	WheelMain wheelMain;
	private EditText product_name_edit;
	private EditText product_total_edit;
	private EditText product_units_edit;
	private EditText product_integral_edit;
	private TextView product_integral_hint;
	private TextView product_start_edit;
	private TextView product_end_edit;
	/**
	 * Stays 0 when the launching intent carries no "groupId" extra.
	 */
	private int groupId=0;
	/**
	 * Sent as the product type and appended to "添加" in the title.
	 */
	private String productType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_group_product_kci);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		Intent intent = getIntent();
		groupId = intent.getIntExtra("groupId", 0);
		productType = intent.getStringExtra("type");
		navigationBar.setTitle("添加"+productType);
		product_name_edit = (EditText) findViewById(R.id.add_product_name_edit);
		product_total_edit = (EditText) findViewById(R.id.add_product_total_edit);
		product_units_edit = (EditText) findViewById(R.id.add_product_units_edit);
		product_integral_edit = (EditText) findViewById(R.id.add_product_integral_edit);
		product_integral_hint = (TextView) findViewById(R.id.add_product_integral_hint);
		product_start_edit = (TextView) findViewById(R.id.add_product_start_edit);
		product_end_edit = (TextView) findViewById(R.id.add_product_end_edit);
		product_start_edit.setOnClickListener(this);
		product_end_edit.setOnClickListener(this);
		// 隐藏删除按钮
		Button delBtn = (Button)findViewById(R.id.delete_group_product);
		// Adding has no existing record to remove, so the delete control is taken out of the
		// layout entirely.
		delBtn.setVisibility(View.GONE);
		product_units_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only on losing focus with non-empty text does the points hint become "每" plus
				// the unit; for example, unit "箱" gives "每箱". An empty unit leaves the previous
				// hint in place.
				if(!hasFocus){
					String utis = product_units_edit.getText().toString().trim();
					if(!utis.equals("")){
						product_integral_hint.setText("每"+utis);
					}
				}
			}
		});
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.add_product_start_edit:
			showSelectTimeView("start");
			break;
		case R.id.add_product_end_edit:
			showSelectTimeView("end");
			break;
		case R.id.rl_bar_right_text:
			// 提交添加商品信息
			// 先获取信息
			String name = product_name_edit.getText().toString().trim();
			String total = product_total_edit.getText().toString().trim();
			String utis = product_units_edit.getText().toString().trim();
			String integral = product_integral_edit.getText().toString().trim();
			String start =  product_start_edit.getText().toString().trim();
			String end =  product_end_edit.getText().toString().trim();
			// The checks run in form order and break at the first empty field, so one toast shows
			// and no request is sent.
			if (name.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写考核名称", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (total.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写考核总量", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (utis.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写单位", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (integral.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写奖励积分", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			
			if(start.equals("")){
				Calendar cal = Calendar.getInstance();//获取当前日期
				// Adding 0 days leaves the date unchanged, so a blank start becomes today,
				// formatted by dF as yyyy-MM-dd.
				cal.add(Calendar.DATE, 0);
				start = dF.format(cal.getTime());
			}
			if(end.equals("")){
				// 默认结束日期为当年最后一天
				Calendar cal = Calendar.getInstance();//获取当前日期
				// getActualMaximum gives 365 or 366 depending on leap year, so setting DAY_OF_YEAR
				// to it lands on 31 December of the current year.
				cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
				end = dF.format(cal.getTime());
			}
			
			// The defaults live only in the locals; the date text views stay blank on screen.
			submitToServer( name,  total,  utis,  integral,  start,  end);
			
			break;

		default:
			break;
		}
	}
	
private List<GroupMember> checkListData=new ArrayList<GroupMember>();
	
	/**
	 * Builds a fresh WheelMain on each call and seeds its wheels from the calendar's fields. tag
	 * picks the field that receives the confirmed date; any tag other than "start" or "end"
	 * changes no field.
	 */
	public void showSelectTimeView(final String tag){
		View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(getActivity());
		wheelMain = new WheelMain(timepickerview, hasTime);
        wheelMain.screenheight = screenInfo.getHeight();
        String time = " ";
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-dd hh:ss")) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is handed to the picker unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        if (hasTime) {
            wheelMain.initDateTimePicker(year, month, day, hour, min);
        } else {
            wheelMain.initDateTimePicker(year, month, day);
        }
        
        new AlertDialog.Builder(getActivity())
		.setTitle("选择时间")
		.setView(timepickerview)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// The wheel text is passed through DateNumberUtil before display, so the field
				// holds that method's format, and submit later sends it as is.
				String tempDate = wheelMain.getTime();
				DateNumberUtil dateNumberUtil = new DateNumberUtil();
				String endDate = dateNumberUtil.myDateFormat(tempDate);
				if(tag.equals("start")){
					product_start_edit.setText(endDate);
				}else if(tag.equals("end")){
					product_end_edit.setText(endDate);
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancel only dismisses the dialog; the field keeps whatever it showed before.
					public void onClick(DialogInterface dialog, int which) {
					}
		}).show();
		
	}

	
	
	/**
	 * Sends the form with the account from getUser_2 plus groupId and productType. onSuccess
	 * treats only the exact string "true" as success; any other reply shows a failure dialog that
	 * leaves the form open for another try. onFailure shows a toast instead.
	 */
	private void submitToServer(String temp_name,String temp_total,String temp_utils,String temp_integral,String temp_start,String temp_end) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.addGroupProduct(getUser_2(), groupId,productType, temp_name,temp_total, temp_utils, temp_integral, temp_start, temp_end, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					new com.miterel.jzl.widget.AlertDialog(getActivity()).builder().setMsg("添加成功")
							.setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									// The screen closes only after the user confirms the success
									// dialog.
									finish();
								}
							}).show();
				} else {
					new com.miterel.jzl.widget.AlertDialog(getActivity()).builder()
							.setMsg("添加失败，稍后再试!").setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
								}
							}).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getApplicationContext(), "添加失败，稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Reads the account stored under APPStaticInfo.UserAccountKey in the user shares file and
	 * trims it; toString on a String returns the same string.
	 */
	public String getUser_2() {
		String sUserAccount = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
		String userAcoount = sUserAccount.toString().trim();
		return userAcoount;
	}

}
