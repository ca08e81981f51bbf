/*
 * Shows the about screen: the title bar and the app's version name, read from the package manager.
 */
package com.miterel.jzl.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("关于我们");
		TextView versionText = (TextView) findViewById(R.id.about_version);
		// The version comes from this app's own package. If the lookup throws, the stack trace is
		// printed and the text keeps whatever the layout set.
		try {
			versionText.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
