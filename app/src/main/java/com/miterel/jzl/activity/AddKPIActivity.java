/*
 * Collects a KPI entry for a group and submits it: a name, a total, a unit, reward points, a date
 * range and the members taking part. initComp reads groupId and wires the form. Tapping the
 * participants row starts CheckGroupPeopleActivity, and onActivityResult stores the returned
 * members in checkListData and shows their names. Submit requires every field, including both
 * dates and the participant label, then joins the member ids into one string for submitToServer. A
 * "true" reply shows a success dialog whose button finishes the activity.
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

public class AddKPIActivity extends BasicActivity{
	
	/**
	 * Used only in showSelectTimeView to parse a preset time into the picker's starting calendar.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");//直接设置时间格式
	/**
	 * Passed to WheelMain; false selects the date-only wheels and initializer.
	 */
	private boolean hasTime = false;
	WheelMain wheelMain;
	/**
	 * Request code linking the picker launch in onClick to its branch in onActivityResult; results
	 * carrying any other code fall through the switch untouched.
	 */
	private final static int GETCHECKCODE = 1000;
	private EditText product_name_edit;
	private EditText product_total_edit;
	private EditText product_units_edit;
	private EditText product_integral_edit;
	private TextView product_integral_hint;
	private TextView product_start_edit;
	private TextView product_end_edit;
	private TextView product_join_edit;
	private View product_join_layout;
	/**
	 * Stays 0 when the intent has no "groupId"; it is forwarded to the member picker and sent with
	 * the request.
	 */
	private int groupId=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_group_product_kpi);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("添加KPI");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		
		Intent intent = getIntent();
		groupId = intent.getIntExtra("groupId", 0);
		
		product_name_edit = (EditText) findViewById(R.id.add_product_name_edit);
		product_total_edit = (EditText) findViewById(R.id.add_product_total_edit);
		product_units_edit = (EditText) findViewById(R.id.add_product_units_edit);
		product_integral_edit = (EditText) findViewById(R.id.add_product_integral_edit);
		product_integral_hint = (TextView) findViewById(R.id.add_product_integral_hint);
		product_start_edit = (TextView) findViewById(R.id.add_product_start_edit);
		product_end_edit = (TextView) findViewById(R.id.add_product_end_edit);
		// This label does two jobs: it shows the chosen names, and submit reads it to decide
		// whether participants were picked.
		product_join_edit = (TextView) findViewById(R.id.add_product_people_edit);
		product_join_layout = findViewById(R.id.add_product_people_layout);
		product_start_edit.setOnClickListener(this);
		product_end_edit.setOnClickListener(this);
		product_join_layout.setOnClickListener(this);
		
		product_units_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					String utis = product_units_edit.getText().toString().trim();
					if(!utis.equals("")){
						// Only on losing focus with non-empty text does the points hint become "每"
						// plus the unit; for example, "次" gives "每次".
						product_integral_hint.setText("每"+utis);
					}
				}
			}
		});
		
	}
	
	/**
	 * Replaces the participant list with the one returned under "checkList". The label changes
	 * only for a non-empty list, so an empty result clears the list but leaves the old names
	 * shown. A result without data (the picker closed without answering) changes nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case GETCHECKCODE:
			if (resultCode != RESULT_OK || data == null) {
				break;
			}
			String displayName = data.getStringExtra("checkNames");
			checkListData.clear();
			// The list is replaced by the one from the extra rather than merged, so each pick
			// overrides earlier ones.
			checkListData = (List<GroupMember>) data.getSerializableExtra("checkList");
			if(checkListData.size()>0){
				product_join_edit.setText(displayName);
			}
			break;

		}
		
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
		case R.id.add_product_people_layout:
			// 指定参与考核的人员
			Intent checkInten = new Intent(getActivity(),CheckGroupPeopleActivity.class);
			// Forwards the group to the picker; its answer returns through onActivityResult under
			// GETCHECKCODE.
			checkInten.putExtra("groupId", groupId);
			startActivityForResult(checkInten, GETCHECKCODE);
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
			String people =  product_join_edit.getText().toString().trim();
			// The checks run in form order and stop at the first empty field with one toast.
			// Unlike the group product screen, blank dates are rejected here rather than
			// defaulted.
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
				Toast.makeText(getApplicationContext(), "请先选择开始时间", Toast.LENGTH_SHORT)
				.show();
				break;
			}
			if(end.equals("")){
				Toast.makeText(getApplicationContext(), "请先选择结束时间", Toast.LENGTH_SHORT)
				.show();
				break;
			}
			// Reads the label text rather than checkListData; the ids actually sent are built from
			// checkListData below.
			if(people.equals("")){
				Toast.makeText(getApplicationContext(), "请先选择要参加的人", Toast.LENGTH_SHORT)
				.show();
				break;
			}
			// Each id gets a trailing comma, the last one included: members with ids "a" and "b"
			// give "a,b,".
			StringBuilder builder = new  StringBuilder();
			for(int i=0;i<checkListData.size();i++){
				GroupMember user =checkListData.get(i);
				String account = user.getGmUserId();
				builder.append(account+",");
			}
			submitToServer(name, total, utis, integral, start, end,builder.toString());
			
			break;

		default:
			break;
		}
	}
	
/**
 * Holds the members from the latest picker result; it starts empty and feeds the id string at
 * submit.
 */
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
        // Calendar.MONTH is zero-based (January is 0) and is passed to the picker unchanged.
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
				
				// The wheel text is reformatted by DateNumberUtil before display, and submit sends
				// the field's text as shown.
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
					// Cancel only dismisses the dialog; the field keeps its earlier value.
					public void onClick(DialogInterface dialog, int which) {
					}
		}).show();
		
	}

	
	
	/**
	 * people is the comma-joined id string built in onClick. onSuccess counts only the exact reply
	 * "true" as success; any other reply shows a failure dialog that keeps the form open, and
	 * onFailure shows a toast.
	 */
	private void submitToServer(String temp_name,String temp_total,String temp_utils,String temp_integral,String temp_start,String temp_end,String people) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		// The type is fixed to "KPI", whatever the intent carries; the participants go with it.
		request.addGroupProduct(getUser_2(), groupId,"KPI", temp_name,temp_total, temp_utils, temp_integral, temp_start, temp_end, people, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					new com.miterel.jzl.widget.AlertDialog(getActivity()).builder().setMsg("添加成功")
							.setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									// The activity finishes only after the user confirms the
									// success dialog.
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
