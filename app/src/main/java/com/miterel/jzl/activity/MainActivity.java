/*
 * Hosts four tab fragments in R.id.content and switches between them by hiding all and showing one
 * in a single transaction, so a created tab is kept rather than rebuilt. initComp first recovers
 * any fragments the manager restored by tag, then wires the tab bar and opens the magazine tab.
 * After that it initializes the map helper and sends a sign request for the stored account. The
 * request shows a toast only when the server answers exactly "true".
 */
package com.miterel.jzl.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.fragment.GroupListFragment;
import com.miterel.jzl.fragment.MagazineFragment;
import com.miterel.jzl.fragment.PersonalFragment;
import com.miterel.jzl.fragment.WechatCourseFragment3;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.map.LocalManagerUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;

public class MainActivity extends BasicActivity {

	/**
	 * Each tab fragment field stays null until its tab is first opened or the fragment is found by
	 * tag in initComp; setTabSelection uses null to decide between adding and showing.
	 */
	private GroupListFragment groupListFragment;
	private PersonalFragment personalFragment;
	private MagazineFragment magazineFragment;
	private WechatCourseFragment3 wcFragment;

	private View crmLayout;
	private View magLayout;
	private View wcLayout;
	private View personalLayout;

	private ImageView crmImage;
	private ImageView wcImage;
	private ImageView personalImage;
	private ImageView magImage;

	private FragmentManager fragmentManager;

	private LocalManagerUtil localManagerUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initComp() {
		super.initComp();
		fragmentManager = getSupportFragmentManager();
		// After a recreate the manager has restored the tabs; take them back rather than add new ones.
		wcFragment = (WechatCourseFragment3) fragmentManager.findFragmentByTag("wc");
		magazineFragment = (MagazineFragment) fragmentManager.findFragmentByTag("mag");
		groupListFragment = (GroupListFragment) fragmentManager.findFragmentByTag("crm");
		personalFragment = (PersonalFragment) fragmentManager.findFragmentByTag("personal");
		this.initViews();
		localManagerUtil = LocalManagerUtil.getInstance();
		localManagerUtil.initMap(getApplicationContext());// 地图的初始化 
		sign();
	}
	

	 /**
	  * Failures are ignored, and any success body other than "true" is dropped silently.
	  */
	 private  void  sign(){ 
		  CRMFragmentRequest request = new CRMFragmentRequest();  
		  request.sign(getUser_2(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if(data.equals("true")){
					Toast.makeText(MainActivity.this, "签到成功，赠送5个积分！", Toast.LENGTH_LONG).show(); 
				}
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				
			}
		});
	 } 
	
	
	

	private void initViews() {
		crmLayout = findViewById(R.id.crm_layout);
		magLayout = findViewById(R.id.magazine_layout);
		wcLayout = findViewById(R.id.wechat_course_layout);
		personalLayout = findViewById(R.id.personal_layout);
		crmImage = (ImageView) findViewById(R.id.crm_image);
		wcImage = (ImageView) findViewById(R.id.wechat_course_image);
		personalImage = (ImageView) findViewById(R.id.personal_image);
		magImage = (ImageView) findViewById(R.id.magazine_image);
		crmLayout.setOnClickListener(this);
		magLayout.setOnClickListener(this);
		wcLayout.setOnClickListener(this);
		personalLayout.setOnClickListener(this);
		setTabSelection(2);
	}

	/**
	 * Index 1 is the WeChat course tab, 2 the magazine, 3 the CRM group list and 4 the personal
	 * tab. Any other value hides everything and highlights no icon. For example,
	 * setTabSelection(3) resets all icons, hides every created fragment, highlights the CRM icon,
	 * and adds a GroupListFragment tagged "crm" on the first visit or shows the existing one
	 * afterwards.
	 */
	private void setTabSelection(int index) {
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding every existing fragment first leaves only the chosen tab visible once the
		// transaction is committed.
		hideFragments(transaction);
		switch (index) {
		case 1:
			wcImage.setImageResource(R.drawable.wk_focus);
			if (wcFragment == null) {
				wcFragment = new WechatCourseFragment3();
				// The tags given here must match those looked up in initComp, or restored
				// fragments would not be found.
				transaction.add(R.id.content, wcFragment, "wc");
			} else {
				transaction.show(wcFragment);
			}
			break;
		case 2:
			magImage.setImageResource(R.drawable.mag_focus);
			if (magazineFragment == null) {
				magazineFragment = new MagazineFragment();
				transaction.add(R.id.content, magazineFragment, "mag");
			} else {
				transaction.show(magazineFragment);
			}
			break;
		case 3:
			crmImage.setImageResource(R.drawable.crm_select);
			if (groupListFragment == null) {
				groupListFragment = new GroupListFragment();
				transaction.add(R.id.content, groupListFragment, "crm");
			} else {
				transaction.show(groupListFragment);
			}
			break;
		case 4:
			personalImage.setImageResource(R.drawable.per_focus);
			if (personalFragment == null) {
				personalFragment = new PersonalFragment();
				transaction.add(R.id.content, personalFragment, "personal");
			} else {
				transaction.show(personalFragment);
			}
			break;

		default:
			break;
		}
		// One commit applies the hides and the add or show together.
		transaction.commit();
	}

	/**
	 * Resets all four tab icons to their unselected images before the chosen tab's icon is
	 * highlighted.
	 */
	private void clearSelection() {
		crmImage.setImageResource(R.drawable.crm_unselect);
		wcImage.setImageResource(R.drawable.wk_common);
		magImage.setImageResource(R.drawable.mag_common);
		personalImage.setImageResource(R.drawable.per_common);
	}

	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		if (groupListFragment != null) {
			transaction.hide(groupListFragment);
		}
		if (magazineFragment != null) {
			transaction.hide(magazineFragment);
		}
		if (wcFragment != null) {
			transaction.hide(wcFragment);
		}
		if (personalFragment != null) {
			transaction.hide(personalFragment);
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppManager.getAppManager().AppExit(this);
	}

	@Override
	public void onClick(View v) {
		// Layout ids map to tab indices: magazine is 2, CRM is 3, WeChat course is 1 and personal
		// is 4.
		switch (v.getId()) {
		case R.id.magazine_layout:
			setTabSelection(2);
			break;
		case R.id.crm_layout:
			setTabSelection(3);
			break;
		case R.id.wechat_course_layout:
			setTabSelection(1);
			break;

		case R.id.personal_layout:
			setTabSelection(4);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reads the saved account name from the user preferences file and trims surrounding
	 * whitespace; it is used as the account for the sign request.
	 */
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
