/*
 * Collects a product's name, term, expected yield, principal and collection period, which may be
 * prefilled from the launching intent, and posts them to the server for the logged-in account.
 * initComp binds the five fields and the submit button and copies any non-empty extras into them.
 * A click on the button trims every field and stops at the first empty one with a dialog;
 * otherwise it calls submitToServer. The server reply decides whether a success dialog closes the
 * screen or a failure dialog leaves the form as it is.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

/**
 * 添加赚钱产品
 */
public class AddProductActivity extends BasicActivity {

	private Button submit_button;
	
	/**
	 * The five inputs in form order: name, term, expected yield, principal and collection period;
	 * each is read only as text.
	 */
	private EditText name_edit,limit_time_edit,
	expected_yield_edit,principal_money_edit,collect_time_edit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_make_money_product);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		
		navigationBar.display();
		navigationBar.setTitle("理财产品");
		
		// Extras "long", "yield", "mymoney" and "collect" prefill the form; a null or empty extra
		// leaves that field as laid out.
		Intent intent=getIntent();
		 // getStringExtra returns null for an extra the launcher did not set, so each check below
		 // tests null before calling equals.
		 String longDays=intent.getStringExtra("long");
		 String yield=intent.getStringExtra("yield");
		 String money=intent.getStringExtra("mymoney");
		 String collectDays=intent.getStringExtra("collect");
		
		
		name_edit=(EditText)findViewById(R.id.mm_add_name_edit);
		limit_time_edit=(EditText)findViewById(R.id.mm_add_time_edit);
		expected_yield_edit=(EditText)findViewById(R.id.mm_add_yield_edit);
		principal_money_edit=(EditText)findViewById(R.id.mm_add_principal_edit);
		collect_time_edit=(EditText)findViewById(R.id.mm_add_collect_time_edit);
		// This button submits the form.
		submit_button=(Button)findViewById(R.id.mm_add_analyse_button);
		submit_button.setOnClickListener(this);
		
		// Example: an intent with "long" set to "" and "yield" set to "4.5" leaves the term field
		// as laid out and puts 4.5 in the yield field.
		if(longDays!=null&&!longDays.equals(""))
		{
			limit_time_edit.setText(longDays);
		}
		if(yield!=null&&!yield.equals(""))
		{
			expected_yield_edit.setText(yield);
		}
		if(money!=null&&!money.equals(""))
		{
			principal_money_edit.setText(money);
		}
		if(collectDays!=null&&!collectDays.equals(""))
		{
			collect_time_edit.setText(collectDays);
		}
		
		
	}

	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId())
		{
		// Each value is trimmed before it is checked, so a field holding only spaces counts as
		// empty: "  " becomes "" and fails its check.
		case R.id.mm_add_analyse_button:
			//上传服务器
			String temp_name=name_edit.getText().toString().trim();
			String temp_limit_time=limit_time_edit.getText().toString().trim();
			String temp_yield=expected_yield_edit.getText().toString().trim();
			String temp_money=principal_money_edit.getText().toString().trim();
			String temp_collect_days=collect_time_edit.getText().toString().trim();
			
			// Fields are checked in form order; only the first empty one is reported, and the
			// break skips the submit.
			if(temp_name.equals("")||temp_name==null)
			{
				//弹出对话框
				AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
						.setMsg("请输入名称!")
						.setCancelable(true)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
				// The dialog button only closes the dialog, so everything the user typed stays in
				// place for correction.
				alertDialog.show();
				break;
			}
			// Only emptiness is checked; term, yield, principal and collection period are not
			// parsed as numbers and go to the server as trimmed text.
			if(temp_limit_time.equals("")||temp_limit_time==null)
			{
				//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("期限不符合规格!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
					alertDialog.show();	
				
					
					break;
			}
			if(temp_yield.equals("")||temp_yield==null)
			{
				//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("收益率不符合规格!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
					alertDialog.show();	
				
					
					break;
			}
			if(temp_money.equals("")||temp_money==null)
			{
				//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("金额不符合规格!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
					alertDialog.show();	
				
					
					break;
			}
			if(temp_collect_days.equals("")||temp_collect_days==null)
			{
				//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("募集期不符合规格!")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							});
					alertDialog.show();	
				
					
					break;
			}
			
			//符合规定
			submitToServer(temp_name, temp_limit_time, temp_yield, temp_money, temp_collect_days);
			
			
			break;
			default:
				break;	
		}
	
	}
	
	
	/**
	 * Arguments are passed to addProduct in the same order as the form fields, after the account.
	 * Only the reply "true" closes the screen, after the user confirms; any other reply keeps the
	 * input so the user can retry.
	 */
	private void submitToServer(String temp_name,String temp_limit_time,String temp_yield,String temp_money
			,String temp_collect_days)
	{
		CRMFragmentRequest request=new CRMFragmentRequest();
		// The account is read from preferences at submit time, so the product is filed under
		// whichever account is stored when the button is pressed.
		request.addProduct(getUser_2(), temp_name, temp_limit_time, temp_yield, temp_money, temp_collect_days, new RequestCallback() {
			
			@Override
			public void onSuccess(String data) {
				// Putting the literal first also covers a null reply, which falls through to the
				// failure dialog instead of throwing.
				if("true".equals(data))
				{
					//弹出对话框
					AlertDialog alertDialog = new AlertDialog(getActivity()).builder()
							.setMsg("添加成功")
							.setCancelable(true)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AddProductActivity.this.finish();
								}
							});
					alertDialog.show();	
					
				}else
				{
					//弹出对话框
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
				// A failed request shows the same message as a reply other than "true"; errorCode
				// and errorMsg are not shown to the user.
				new AlertDialog(getActivity()).builder().setMsg("添加失败，稍后再试!").setCancelable(true)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
		});
	}
	
	
	/**
	 * Account of the logged-in user, read from the user shares file and trimmed.
	 */
	public String getUser_2() 
	{
		String userAcoount=SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		
		return userAcoount;
	}
	
}
