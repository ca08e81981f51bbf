/*
 * Routes the launch screen by a stored login flag: 0 opens LoginActivity and 1 opens MainActivity.
 * Either branch finishes this screen, so Back does not return to it.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.utils.SharedPrefenceUtil;

public class StartActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_main);
		int isLogined=SharedPrefenceUtil.getIntFromShares(getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserLoginKey);
		if(isLogined==0){
			Intent loginIntent=new Intent(this,LoginActivity.class);
			startActivity(loginIntent);
			finish();
		}else if(isLogined==1){
			Intent mainIntent=new Intent(this,MainActivity.class);
			startActivity(mainIntent);
			finish();
		}	
	}
	
}
