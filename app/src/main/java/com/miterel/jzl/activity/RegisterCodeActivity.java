/*
 * Runs the first registration step: the user enters a mobile number, requests an SMS code, then
 * submits that code for the server to check. A valid request starts a 60-second MyCount countdown
 * that locks the request label, and the server's reply picks one of three dialogs; a transport
 * failure ends the countdown early. Submitting passes the number and code to checkCode, and only a
 * "true" reply opens RegisterPassActivity with the number in the "phone" extra. phoneNumber and
 * mCount are shared by the click handler, the callbacks and onDestroy.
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

public class RegisterCodeActivity extends BasicActivity{
	private EditText regUserNameeEdit;
	private EditText regPhoneCodeEdit;
	private TextView getPhoneCodeText;
	private Button regSubmitButton;
	private String phoneCode;
	/**
	 * Countdown that drives the code request label; a new one is made on each valid request, and
	 * onDestroy cancels it so its ticks stop touching views once the screen is gone.
	 */
	private MyCount mCount;
	private String phoneNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_main);
	}
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("注册新用户");
		regUserNameeEdit = (EditText)findViewById(R.id.register_phone_edit);
		regPhoneCodeEdit=(EditText)findViewById(R.id.register_phone_code_edit);
		getPhoneCodeText=(TextView)findViewById(R.id.register_get_phone_code);
		regSubmitButton=(Button)findViewById(R.id.register_submit);
	}
	@Override
	protected void initListener() {
		super.initListener();
		// Both clicks go to this activity's onClick, which tells them apart by view id.
		getPhoneCodeText.setOnClickListener(this);
		regSubmitButton.setOnClickListener(this);
	}	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.register_get_phone_code:
			// The number is trimmed before both checks, so a field of only spaces is caught by the
			// empty check rather than the format check.
			phoneNumber=regUserNameeEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(phoneNumber)){
				if (PatternUtil.isMobile(phoneNumber)) {
					   // 60000 ms total with a 1000 ms interval gives one onTick per second, and
					   // millisUntilFinished / 1000 truncates (59999 ms shows 59). The timer
					   // starts before the request, so the label is locked while the request is in
					   // flight.
					   mCount= new MyCount(60000, 1000);
					   mCount.start();
					   getCode(phoneNumber);
				}else{
					Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "请填入手机号码", Toast.LENGTH_SHORT).show();
			}
		
			break;
		case R.id.register_submit:    
			// The submit path reads the number again rather than reusing the value from the code
			// request, so the number now in the field is the one checked; the code is tested for
			// emptiness first, then the number's format.
			phoneNumber=regUserNameeEdit.getText().toString().trim();
			phoneCode=regPhoneCodeEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(phoneCode)){
				if(PatternUtil.isMobile(phoneNumber)){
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
	
	 /** 
     * 获取验证码定时器
     */ 
   public class MyCount extends CountDownTimer {     
	    public MyCount(long millisInFuture, long countDownInterval) {     
	        super(millisInFuture, countDownInterval);     
	    }     
	     
	    @Override     
	    public void onFinish() {     
	    	// Restoring the blue colour and clickability lets the user request a new code;
	    	// onFailure also calls this directly to reset the label at once.
	    	getPhoneCodeText.setTextColor(getResources().getColor(R.color.text_blue));
	    	getPhoneCodeText.setText("获取验证码");     
	        getPhoneCodeText.setClickable(true);     
	    }     
	     
	    @Override     
	    public void onTick(long millisUntilFinished) {     
	    	getPhoneCodeText.setTextColor(getResources().getColor(R.color.text_default));
	    	getPhoneCodeText.setText(millisUntilFinished / 1000 + "秒");     
	    	// Each tick keeps the label unclickable, so taps on it are ignored while the countdown
	    	// runs.
	    	getPhoneCodeText.setClickable(false);     
	    }     
	}
   
   public void getCode(String phone){
	   CRMFragmentRequest registerRequest=new CRMFragmentRequest();
	   registerRequest.registerSmsCode(phone, new RequestCallback() {	
			@Override
			public void onSuccess(String data) {
				// The reply is compared as plain text. "false" means sending failed, and the
				// button on that non-cancelable dialog closes this screen. "exist" means the
				// number is already registered, and any other value is treated as success. None of
				// these branches stops the countdown.
				if("false".equals(data)){
					new AlertDialog(getActivity())
					.builder()
					.setTitle("温馨提示")
					.setMsg("验证码发送失败,稍后再试!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					})
					.show();
				}else if("exist".equals(data)){
					new AlertDialog(getActivity())
					.builder()
					.setTitle("温馨提示")
					.setMsg("账号已存在!")
					.setCancelable(true)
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
					.setMsg("验证码发送成功!")
					.setCancelable(true)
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
				// cancel stops further ticks; onFinish is then called by hand to reset the label,
				// because a cancelled CountDownTimer does not call onFinish itself.
				mCount.cancel();
				mCount.onFinish();
				Toast.makeText(getActivity(), "验证码发送失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		}); 
   }

   /** The server checks the code sent to this phone; only then does the phone go on to registration. */
   public void checkCode(final String phone,String code){
	   new CRMFragmentRequest().checkSmsCode(phone, code, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Only the exact text "true" counts as a match; phone is final so this callback
				// can pass it on as the "phone" extra that RegisterPassActivity reads.
				if("true".equals(data)){
					Intent intent=new Intent(getActivity(),RegisterPassActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				}else{
					Toast.makeText(getActivity(), "验证码错误!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
   }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mCount stays null until a valid code request, so this guard covers a screen closed
		// before any request.
		if (mCount != null) {
			mCount.cancel();
		}
	}
   public void registerUser(String userAccount,String pass,String nick){

   }
   
}
