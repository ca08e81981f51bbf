/*
 * Records a field-work sign-in: the address comes from a stored map description, the user types a
 * description, and can pick one person to notify. The notify row opens a picker, and its result is
 * written into peppleText. The submit action validates the fields and calls addOutWork with the
 * stored account. On a "true" reply, a dialog offers an SMS report through sendMsg. A single space
 * in the notify text is the shared marker for "no recipient": the SMS step is skipped and the
 * screen just closes.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.VerticalViewPager;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.map.LocalManagerUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.RollingView;

/**
 * 添加外勤,活动签到
 */
public class AddOutWorkSignActivity extends BasicActivity {

	private VerticalViewPager mViewPager;
	private RollingView mRollingView;
	private TextView addressText;
	private EditText descEdit;
	
	private View peppleLayout;
	private TextView peppleText;
	
	private LocalManagerUtil localManagerUtil;
	
	/**
	 * Holds the phone returned by the picker; the value actually submitted is whatever text
	 * peppleText shows.
	 */
	private String checkUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_out_work_sign_main);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		navigationBar.display();
		navigationBar.setTitle("签到");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		// The submit text is handled by the rl_bar_right_text case in onClick.
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		
		addressText=(TextView)findViewById(R.id.out_work_address_text);
		descEdit=(EditText)findViewById(R.id.out_work_describe_edit);
		
		// The address is read from preferences only once, here; an empty value is caught at submit
		// time.
		addressText.setText(getAddressDesc());
		
		peppleLayout=findViewById(R.id.add_out_sms_layout);
		peppleText=(TextView)findViewById(R.id.add_out_sms_text);
		peppleLayout.setOnClickListener(this);
		
	
	
	}

	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId())
		{
		case R.id.add_out_sms_layout:
			Intent checkInten=new Intent(getActivity(),CheckOnePhoneActivity.class);
			// Request code 101 is matched in onActivityResult, which fills the notify text.
			startActivityForResult(checkInten, 101);
			
			break;
			
			
		case R.id.rl_bar_right_text:
			String addr=addressText.getText().toString().trim();
			final String desc=descEdit.getText().toString().trim();
			// This is whatever onActivityResult last wrote, or the layout's initial text if the
			// picker was never used.
			String notifyUser=peppleText.getText().toString();
			
			
			
		     // With no stored address, submission is blocked; confirming the dialog reinitialises
		     // the map singleton with the application context and closes the screen, so the user
		     // must come back once a location is stored.
		     if(addr.equals(""))
				{
				//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("定位失败,稍后再试!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									localManagerUtil=LocalManagerUtil.getInstance();
									localManagerUtil.initMap(getApplicationContext());
									AddOutWorkSignActivity.this.finish();
									
								}
							});
					alertDialog.show();	
				
					
					break;
				}
				if(addr==null)
				{
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("定位失败,稍后再试!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									localManagerUtil=LocalManagerUtil.getInstance();
									localManagerUtil.initMap(getApplicationContext());
									AddOutWorkSignActivity.this.finish();
								}
							});
					alertDialog.show();	
				
					
					break;	
				}
				
			
			// An empty description blocks submission; the dialog button only dismisses it and the
			// screen stays open.
			if(desc.equals("")||desc==null)
			{
				
				AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
						.setMsg("描述不能为空!")
						.setCancelable(true)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
				alertDialog.show();		
			
				break;	
			}
			// The picker's cancel path also writes " ", so both routes reach addOutWork with the
			// same marker; the success dialog compares against exactly one space.
			if(notifyUser==null||notifyUser.equals(""))
			{
				// 无通知人时用空格占位
				notifyUser=" ";
				addOutWork(addr, desc,notifyUser);
				
				
				break;	
			}
			
			addOutWork(addr, desc,notifyUser);
			
			
			
			break;
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		case 101:
			// Only a result carrying save=true sets the phone; anything else resets the text to
			// the single-space marker.
			if(data.getBooleanExtra("save", false))
			{
				 checkUser=data.getStringExtra("phone");
				
				peppleText.setText(checkUser);
			}else
			{
				peppleText.setText(" ");
			}
			break;
		}
	}
	
	
	
	
	
	/**
	 * Posts the sign-in for the account from getUser_2. Only a response body of exactly "true"
	 * counts as success; any other body, or onFailure, shows a failure dialog and leaves the
	 * screen open for a retry.
	 */
	private void addOutWork(final String addr,final String desc,final  String notifyUser)
	{
		CRMFragmentRequest request=new CRMFragmentRequest();
		request.addOutWork(getUser_2(), addr,desc, notifyUser, new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				if("true".equals(data))
				{
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder().setTitle("提示")
							.setMsg("添加成功，要发短信汇报？")
							.setCancelable(true)
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AddOutWorkSignActivity.this.finish();
								}
							}).setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The single-space marker means nobody to notify, so the
									// screen closes without opening SMS.
									if(notifyUser.equals(" "))
									{
										AddOutWorkSignActivity.this.finish();
									}else
									{
										sendMsg(notifyUser,addr,desc);
									}
								}
							});
					
					alertDialog.show();	
				}else
				{
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("添加失败，稍后再试!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
					alertDialog.show();	
				}
				
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				new AlertDialog(getActivity()).builder().setMsg("添加失败，稍后再试!").setCancelable(true)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
		});
	
	}
	private void sendMsg(final String notifyUser,String addr,String desc)
	{
		// The body is built from the address and the stored user name only; the screen stays open
		// after the messaging app is launched.
		String msg=addr+"\n"+getUserNmae()+"的签到。"+" [即战力]";
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + notifyUser));
		intent.putExtra("sms_body", msg);
		startActivity(intent);
		
	}
	/**
	 * Returns the trimmed account stored under UserAccountKey; it identifies the user on the
	 * request.
	 */
	public String getUser_2() 
	{
		String userAcoount=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		
		return userAcoount;
	}
	
	public String getUserNmae()
	{
		String name=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserNameKey).toString().trim();
		return name;
	}
	
	/**
	 * Returns the trimmed stored map description that pre-fills the address field.
	 */
	public String getAddressDesc()
	{
		String desc=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
				APPStaticInfo.MapSharesFile, APPStaticInfo.MapDescKey).toString().trim();
		return desc;
	}
	
}
