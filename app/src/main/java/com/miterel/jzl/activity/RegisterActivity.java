/*
 * Collects phone number, password, password confirmation and nickname, checks them locally and
 * submits a registration. On the submit click all four fields are read and trimmed, then the phone
 * format, a non-empty password and a matching confirmation are checked in turn, each failure
 * showing its own toast. registerUser sends account, password and nick; the reply string picks the
 * dialog: "true" gives a success dialog whose button closes the screen, "exist" an account-exists
 * dialog, anything else a general failure dialog. A failed request shows a failure toast instead.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.widget.AlertDialog;

public class RegisterActivity extends BasicActivity {

	private EditText regUserNameeEdit,regPassEdit,regPassconfirmEdit,regNickEdit;
	private Button regSubmitButton;
	/**
	 * Values captured from the inputs at the moment submit is pressed.
	 */
	private String phoneNumber,pass,confirmPass,nick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_new_main);
	}

	@Override
	protected void initComp() {
		super.initComp();
		
		navigationBar.display();
    	navigationBar.setTitle("注册新用户");

		regUserNameeEdit = (EditText) findViewById(R.id.register_phone_new_edit);
		regPassEdit = (EditText) findViewById(R.id.register_pass_new_edit);
		regPassconfirmEdit = (EditText) findViewById(R.id.register_pass_confirm_new_edit);
		regNickEdit = (EditText) findViewById(R.id.register_nick_new_edit);
		regSubmitButton = (Button) findViewById(R.id.register_submit_new);
	}

	@Override
	protected void initListener() {
		super.initListener();

		// The activity's onClick receives the submit click and dispatches it by view id.
		regSubmitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.register_submit_new:
			// All inputs are trimmed, so " abc " and "abc" count as the same password and the
			// trimmed text is what gets sent.
			phoneNumber = regUserNameeEdit.getText().toString().trim();
			pass = regPassEdit.getText().toString().trim();
			confirmPass = regPassconfirmEdit.getText().toString().trim();
			nick = regNickEdit.getText().toString().trim();

			// The phone format is checked first, then that a password is given and both match; the
			// nick is not checked and may be empty.
			if (PatternUtil.isMobile(phoneNumber)) {
				// A password made only of spaces is empty after trimming and is rejected here.
				if (pass.isEmpty()) {
					Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
				}else if (pass.equals(confirmPass)) {
					// At this point pass and confirmPass are equal, so sending either gives the
					// same value.
					registerUser(phoneNumber, confirmPass, nick);
				}else {
					Toast.makeText(this, "两次密码输入不一致,请重新输入!", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	
	public void registerUser(String userAccount,String pass,String nick)
	{
		CRMFragmentRequest registerRequest = new CRMFragmentRequest();
		
		registerRequest.register(userAccount, pass, nick,new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				// 成功
				
				String regResult = data;
				
				// With the literal first, a null reply compares false and falls through to the
				// general failure dialog.
				if ("true".equals(regResult)) {
					//注册成功
					new AlertDialog(RegisterActivity.this).builder().setTitle("温馨提示")
					.setMsg("注册成功!").setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
					
							// Only the success dialog closes the registration screen.
							RegisterActivity.this.finish();
							
						}
					}).show();
					
				} else if ("exist".equals(regResult)) {
					//用户已存在
					
					new AlertDialog(RegisterActivity.this).builder().setTitle("温馨提示")
					.setMsg("账户已存在!").setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						// The account-exists button adds no action, so the screen stays open for
						// another phone number.
						@Override
						public void onClick(View v) {
						}
					}).show();
					
				}else {
					//注册失败
					new AlertDialog(RegisterActivity.this).builder().setTitle("温馨提示")
					.setMsg("注册失败,稍后再试!").setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
				}
				
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				// Request errors get the same message as the general failure dialog, but as a
				// short toast.
				Toast.makeText(RegisterActivity.this, "注册失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
}
