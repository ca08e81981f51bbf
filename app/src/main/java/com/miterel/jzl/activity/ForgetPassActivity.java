/*
 * Lets a user set a new password after SMS verification, using the account shown in a read-only
 * text view that is filled from the "phone" intent extra. Views are looked up in initComp, the
 * submit listener is attached in initListener, and the account is filled in initData. A click on
 * submit validates both password fields and then hands the account and password to
 * CRMFragmentRequest.changePassWord. The server's string reply picks one of three non-cancelable
 * dialogs, and only the success dialog leads back to LoginActivity.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.widget.AlertDialog;

public class ForgetPassActivity extends BasicActivity{

	private TextView userNameTextView;

	private EditText newPassEditText;

	private EditText confirmPassEditText;

	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass_main);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("通过短信验证找回密码");
		// Shows the account the password is being reset for; onClick reads it back from here
		// rather than from the intent.
		userNameTextView = (TextView)findViewById(R.id.fg_change_user);
		newPassEditText = (EditText)findViewById(R.id.fg_change_newpass);
		confirmPassEditText = (EditText)findViewById(R.id.fg_change_newpass_confirm);
		submitButton = (Button)findViewById(R.id.fg_change_submit);

	}

	@Override
	protected void initListener() {
		super.initListener();
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		String userName = getIntent().getStringExtra("phone");
		userNameTextView.setText(userName);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.fg_change_submit:
			// The account is sent as displayed, without trim, while both password fields are
			// trimmed, so "  " counts as empty.
			String userName = userNameTextView.getText().toString(); 
			String newPass = newPassEditText.getText().toString().trim();
			String confirm = confirmPassEditText.getText().toString().trim();
			// Order matters: the empty check runs first, so two blank fields get the "password
			// cannot be empty" toast rather than passing the equality test.
			if (newPass==null||"".equals(newPass)) {
				Toast.makeText(getApplicationContext(), "密码不能为空!", Toast.LENGTH_LONG).show();
			}else if (!newPass.equals(confirm)) {
				Toast.makeText(getApplicationContext(), "两次输入密码不相同!", Toast.LENGTH_LONG).show();
			}else {
				// Passing confirm is the same as passing newPass here, since the branch above has
				// already required them to be equal.
				updatePassWord(userName, confirm);
			}
			break;

		default:
			break;
		}

	}

	private void updatePassWord(String userName,String confirm) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.changePassWord(userName, confirm, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				// Exact string matching: "notexist" means no such account and "false" means the
				// update failed; any other reply, including an empty string, falls to the success
				// branch.
				if(data.equals("notexist")){
					// setCancelable(false) means the dialog can only be closed with its button;
					// this button only closes the dialog and leaves the user on this screen to
					// retry.
					new AlertDialog(getActivity())
					.builder().setTitle("温馨提示").setMsg("账号不存在")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
				}else if(data.equals("false")){
					new AlertDialog(getActivity())
					.builder().setTitle("温馨提示").setMsg("修改失败，稍后再试!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					}).show();
				}else{
					new AlertDialog(getActivity())
					.builder().setTitle("温馨提示").setMsg("修改成功，返回登录界面！")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Only the success dialog's button navigates; it starts LoginActivity
							// on top of this screen without finishing it.
							Intent intent = new Intent(getActivity(),LoginActivity.class);
							startActivity(intent);
						}
					}).show();
				}
				
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				// Transport or server errors show the same "try again later" text as a "false"
				// reply, so the user cannot tell the two apart.
				Toast.makeText(getApplicationContext(), "修改失败，稍后再试!", Toast.LENGTH_LONG).show();
			}
		});
	}

}
