/*
 * Runs the first half of password recovery by SMS: the user enters a phone number, requests a
 * code, and submits the code for the server to check. Requesting a code starts a 60-second MyCount
 * timer that disables the request text and shows the seconds left, while getCode sends the
 * request. A request failure stops the timer early and restores the text. When checkCode gets
 * "true" it starts ForgetPassActivity with the phone number, and onDestroy cancels any running
 * timer.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.widget.AlertDialog;

public class ForgetCodeActivity extends BasicActivity{

	private MyCount mCount;// 获取验证码倒计时的内部类
	private EditText regUserNameeEdit;
	private EditText regPhoneCodeEdit;
	private TextView getPhoneCodeText;
	private Button regSubmitButton;
	/**
	 * phoneNumber and phoneCode are re-read from the fields on every click rather than carried
	 * over between clicks.
	 */
	private String phoneNumber;
	private String phoneCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_main);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		// 初始化控件
		this.navigationBar.display();
		this.navigationBar.setTitle("通过短信验证找回密码");
		regUserNameeEdit = (EditText) findViewById(R.id.register_phone_edit);
		regPhoneCodeEdit = (EditText) findViewById(R.id.register_phone_code_edit);
		getPhoneCodeText = (TextView) findViewById(R.id.register_get_phone_code);
		regSubmitButton = (Button) findViewById(R.id.register_submit);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		getPhoneCodeText.setOnClickListener(this);
		regSubmitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.register_get_phone_code://验证码
			phoneNumber = regUserNameeEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(phoneNumber)){
				if (PatternUtil.isMobile(phoneNumber)) {
					// 60000 ms with a 1000 ms interval gives about one tick per second for a
					// minute; mCount is assigned before getCode so its failure callback can stop
					// this timer.
					mCount = new MyCount(60000, 1000);
					mCount.start();
					getCode(phoneNumber);
				}else{
					Toast.makeText(getActivity(), " ", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), " ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.register_submit://验证验证码
			phoneNumber = regUserNameeEdit.getText().toString().trim();
			phoneCode = regPhoneCodeEdit.getText().toString().trim();
			// The code is checked before the phone format, so an empty code is reported even when
			// the number is also invalid.
			if(!TextUtils.isEmpty(phoneCode)){
				if (PatternUtil.isMobile(phoneNumber)) {
					checkCode(phoneNumber, phoneCode);
				}else{
					Toast.makeText(getActivity(), "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "验证码不能为空!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	//获取验证码
	public void getCode(String phone){
		CRMFragmentRequest registerRequest=new CRMFragmentRequest();
		registerRequest.findSmsCode(phone, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// The reply is compared as a plain string: "false" shows a dialog whose button
				// closes the screen, "exist" shows the account message, and any other value is
				// treated as sent.
				if("false".equals(data)){
					new AlertDialog(ForgetCodeActivity.this.getActivity()).builder()
					.setTitle("温馨提示")
					.setMsg("验证码发送失败,稍后再试!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
						}
					}).show();
				}else if("exist".equals(data)){
					new AlertDialog(ForgetCodeActivity.this.getActivity()).builder()
					.setTitle("温馨提示")
					.setMsg("账号不存在!")
					.setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					}).show();
				}else{
					new AlertDialog(ForgetCodeActivity.this.getActivity()).builder()
					.setTitle("温馨提示")
					.setMsg("验证码发送成功!")
					.setCancelable(true)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					}).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg,
					String data) {
				// CountDownTimer.cancel does not call onFinish, so it is called directly to
				// re-enable the request text at once.
				mCount.cancel();
				mCount.onFinish();
				Toast.makeText(getActivity(), "验证码发送失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 由服务器校验发往该号码的验证码，通过后才能为该号码重设密码
	public void checkCode(final String phone, String code){
		new CRMFragmentRequest().checkSmsCode(phone, code, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if("true".equals(data)){
					Intent intent=new Intent(getActivity(), ForgetPassActivity.class);
					// ForgetPassActivity receives the checked number under the "phone" extra.
					intent.putExtra("phone", phone);
					startActivity(intent);
				}else{
					Toast.makeText(getActivity(), "验证码错误!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg,
					String data) {
				Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from updating views after destruction; mCount is null if no code
		// was ever requested.
		if (mCount != null) {
			mCount.cancel();
		}
	}
	
	/* 定义一个倒计时的内部类 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the blue colour, label and clickability that onTick changes.
			getPhoneCodeText.setTextColor(getResources().getColor(R.color.text_blue));
			getPhoneCodeText.setText("获取验证码");
			getPhoneCodeText.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getPhoneCodeText.setTextColor(getResources().getColor(R.color.text_default));
			// Integer division truncates, so 45,300 ms left shows 45 and the text counts down once
			// per tick.
			getPhoneCodeText.setText( ((millisUntilFinished / 1000) + "秒"));
			getPhoneCodeText.setClickable(false);
		}
	}
}
