/*
 * Collects a feedback title and body and submits them with the stored account name. The submit
 * button's click validates both fields, then submitFeedBack sends them. A reply of "true" shows a
 * dialog whose button closes the screen, while any other reply or a request failure shows a dialog
 * that leaves the form filled so the user can try again.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

public class FeedBackActivity extends BasicActivity{
	
	private EditText feedbackTitle;
	private EditText feedbackValue;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_main);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		this.navigationBar.display();
		this.navigationBar.setTitle("意见反馈");
		
		feedbackTitle=(EditText) findViewById(R.id.feedback_title);
		feedbackValue=(EditText) findViewById(R.id.feecback_value);
		submitButton=(Button) findViewById(R.id.submit_feedback);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		
		// onClick below is the only handler here; it acts only on the submit button's id.
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId()==R.id.submit_feedback){
			String fbTitle=feedbackTitle.getText().toString().trim();
			String fbValue=feedbackValue.getText().toString().trim();
			// The account name comes from the same preference file and key the questionnaire
			// screens use.
			String useName =SharedPrefenceUtil.getStringFromShares(getApplicationContext(),APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
			// The title is checked before the content, so with both empty only the title message
			// appears and nothing is sent.
			if(("").equals(fbTitle)||null==fbTitle){
				Toast.makeText(getApplicationContext(), "标题不能为空", Toast.LENGTH_LONG).show();
				return ;
			}else if(("").equals(fbValue)||null==fbValue){
				Toast.makeText(getApplicationContext(), "反馈内容不能为空 ", Toast.LENGTH_LONG).show();
				return ;
			}
			submitFeedBack(useName,fbTitle,fbValue);
		}
	}
	
	/**
	 * 反馈信息提交
	 */
	public void submitFeedBack(String userName,String title,String content){
		CRMFragmentRequest request=new CRMFragmentRequest();
		request.submitFeedback(userName, title, content, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Only the exact string "true" counts as success; anything else takes the failure
				// dialog.
				if(("true").equals(data)){
					new AlertDialog(FeedBackActivity.this).builder()
					.setMsg("提交成功!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							finish();
						}
					})
					.show();
				}else{
					new AlertDialog(FeedBackActivity.this).builder()
					.setMsg("提交失败，稍后再试")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						// The empty handler keeps the activity open with the entered text intact.
						@Override
						public void onClick(View arg0) {
							
						}
					})
					.show();
				}
			}

			@Override
			public void onFailure(String errorCode,String errorMsg, String data) {
				new AlertDialog(FeedBackActivity.this).builder()
				.setMsg("提交失败，稍后再试")
				.setCancelable(false)
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
					}
				})
				.show();
			}
		});
	}
}
