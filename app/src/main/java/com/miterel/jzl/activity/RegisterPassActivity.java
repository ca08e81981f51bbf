/*
 * Runs the second registration step. It takes the phone number passed in the "phone" extra,
 * collects a nickname and a password typed twice, and sends them to the server through
 * registerUser. onClick checks the nickname, then the password, then that both copies match, and
 * shows one toast for the first rule that fails. The server's text reply picks a dialog: "true"
 * leads on to LoginActivity, while "exist" and any other value only inform the user.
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

public class RegisterPassActivity extends BasicActivity {
	private TextView userNameEditText; 
	private EditText newPassEditText;
	private EditText confirmPassEditText;
	private Button submitButton;
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pass_main);
	}
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("注册新用户");
		// Read once here and sent by registerUser; getStringExtra yields null if the screen was
		// opened without this extra.
		phone=getIntent().getStringExtra("phone");
		userNameEditText=(TextView)findViewById(R.id.register_nick_edit);
		newPassEditText=(EditText)findViewById(R.id.register_pass_edit);
		confirmPassEditText=(EditText)findViewById(R.id.register_pass_confirm_edit);
		submitButton=(Button)findViewById(R.id.register_btn);
		submitButton.setOnClickListener(this);
	}	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.register_btn:
			// The nickname is not trimmed, so it passes the empty check if it holds any character.
			// Both passwords are trimmed before comparison.
			String userNickName=userNameEditText.getText().toString();
			String newPass=newPassEditText.getText().toString().trim();
			String confirmPass=confirmPassEditText.getText().toString().trim();
			if(!"".equals(userNickName)&&userNickName!=null){
				if(!"".equals(newPass)&&newPass!=null){
					// confirmPass is sent only once it equals newPass, so either value gives the
					// same password; for example, "abc " and "abc" both trim to "abc" and match.
					if(newPass.equals(confirmPass)){
						registerUser(userNickName,confirmPass);//执行注册操作
					}else{
						Toast.makeText(getApplicationContext(), "两次输入密码不相同!", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "密码不能为空!", Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(getApplicationContext(), "昵称不能为空!", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	public void registerUser(String nick,String pass){
		CRMFragmentRequest registerRequest=new CRMFragmentRequest();
		// The request takes phone, password, nickname in that order, which differs from this
		// method's own nick, pass order.
		registerRequest.register(phone,pass,nick,new RequestCallback() {	
			@Override
			public void onSuccess(String data) {
				if("true".equals(data)){
					new AlertDialog(getActivity())
					.builder()
					.setTitle("温馨提示")
					.setMsg("注册成功!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The login screen opens only after the user taps the button on the
							// non-cancelable success dialog, and this activity is not finished
							// here.
							Intent intent=new Intent(getActivity(),LoginActivity.class);
							startActivity(intent);
						}
					})
					.show();
				}else if("exist".equals(data)){
					new AlertDialog(getActivity())
					.builder()
					.setTitle("温馨提示")
					.setMsg("账户已存在!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
						}
					})
					.show();
					
				}else{
					new AlertDialog(getActivity())
					.builder()
					.setTitle("温馨提示")
					.setMsg("注册失败,稍后再试!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					})
					.show();
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getApplicationContext(), "注册失败,稍后再试!", Toast.LENGTH_LONG).show();
			}
		});   
   }
}
