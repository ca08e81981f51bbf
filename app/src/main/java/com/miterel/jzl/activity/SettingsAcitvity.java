/*
 * Shows the settings screen: the current cache size, a confirmation before clearing the cache, and
 * links to the about and feedback screens. The size label is filled once in initComp and changes
 * after that only when the cache is cleared.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.utils.CacheUtils;
import com.miterel.jzl.widget.AlertDialog;

public class SettingsAcitvity extends BasicActivity {
	private View aboutUsLayout;
	private View clearCacheLayout;
	private View feedbackLayout;
	private View exitLayout;
	private TextView cachTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_main);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("设置");
		clearCacheLayout=findViewById(R.id.clear_cache_layout);
		aboutUsLayout=findViewById(R.id.about_us_layout);
		feedbackLayout=findViewById(R.id.feedback_layout);
		// Default shown when CacheUtils throws; the exception is only printed, so the screen still
		// opens with this text.
		String cache="0KB";
		try {
			 cache = CacheUtils.getTotalCacheSize(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		cachTextView=(TextView)findViewById(R.id.clear_cache_value);
		cachTextView.setText(cache);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		clearCacheLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_cache_layout:
			// Clearing happens only on the positive button. The label is then set to a fixed zero
			// text, not measured again.
			new AlertDialog(this).builder()  
            .setTitle("清空缓存")  
            .setMsg("确定要清空缓存？")  
            .setPositiveButton("确定", new View.OnClickListener() {  
                @Override  
                public void onClick(View v) {  
                	CacheUtils.clearAllCache(getApplicationContext());
                	cachTextView.setText("0 KB");
                }  
            }).setNegativeButton("取消", new View.OnClickListener() {  
                @Override  
                public void onClick(View v) {  
                }  
            }).show();  
			break;
		case R.id.about_us_layout:  
			Intent settingintent=new Intent(this,AboutUsActivity.class);
			startActivity(settingintent);
			break;
		case R.id.feedback_layout:
			startActivity(new Intent(this,FeedBackActivity.class));
			break;
		default:
			break;
		}
		
	}

}
