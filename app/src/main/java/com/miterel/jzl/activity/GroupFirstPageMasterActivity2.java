/*
 * Acts as a group's home page and routes the user to that group's other screens. The CustomerGroup
 * passed as the "group" extra supplies the title and the group id. Each handled click opens
 * another activity with that id. Note that GroupManagerActivity receives the id under "ggId" while
 * the others use "groupId". On each resume a shared-preferences flag is checked, and when it is
 * set the page clears it and closes itself.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.table.TableActivity;
import com.miterel.jzl.utils.SharedPrefenceUtil;

public class GroupFirstPageMasterActivity2 extends BasicActivity{
	
	private TextView time_layout;
	
	private TextView share_layout;
	
	private TextView product_setting_layout;
	
	private TextView rank_yw_layout;
	
	private TextView rank_gj_layout;
	
	private TextView rank_gn_layout;
	
	private TextView rank_gc_layout;
	
	private CustomerGroup groupInfo;
	
	private int groupId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_info_first_page2);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		// The "group" extra must be present and hold a CustomerGroup; both the title and every
		// outgoing intent depend on it.
		groupInfo = (CustomerGroup) getIntent().getSerializableExtra("group");
		String name = groupInfo.getGroupName();
		groupId = groupInfo.getGroupId();
		navigationBar.setTitle(name);
		// The right-hand text button is labelled "submit" and opens SubmitGroupProductActivity;
		// the right-left icon opens the group catalog.
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.displayRightLeftButton();
		navigationBar.img_right_left.setImageDrawable(getResources().getDrawable(R.drawable.magize_catalog));
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		navigationBar.rl_bar_right_left.setOnClickListener(this);
		time_layout = (TextView)findViewById(R.id.gm_select_time);
		share_layout = (TextView)findViewById(R.id.gm_share_table);
		product_setting_layout = (TextView)findViewById(R.id.gm_peoduct_setting);
		rank_yw_layout = (TextView)findViewById(R.id.gm_product_rank1);
		rank_gj_layout = (TextView)findViewById(R.id.gm_product_rank2);
		rank_gn_layout = (TextView)findViewById(R.id.gm_product_rank3);
		rank_gc_layout = (TextView)findViewById(R.id.gm_product_rank4);
		// All seven text views register this activity as their listener, but onClick has its own
		// cases only for the time view and the product-setting view.
		time_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		product_setting_layout.setOnClickListener(this);
		rank_yw_layout.setOnClickListener(this);
		rank_gj_layout.setOnClickListener(this);
		rank_gn_layout.setOnClickListener(this);
		rank_gc_layout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String key = SharedPrefenceUtil.getStringFromShares(getActivity().
				getApplicationContext(), APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask).toString().trim();
		// When the stored value is "1", it is set back to "0" before finish(), so the next reader
		// of that flag does not close as well.
		if (key.equals("1")) {
			// 清空
			SharedPrefenceUtil.savaStringToShares(getActivity().getApplicationContext(), APPStaticInfo.TaskManger,
        			APPStaticInfo.RemoveTask, "0");
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_bar_right_left:
			// 右侧目录按钮
			Intent inms = new Intent(getActivity(),GroupManagerActivity.class);
			// The key here is "ggId", not "groupId", so the receiving screen has to read it under
			// that name.
			inms.putExtra("ggId", groupId);
			startActivity(inms);
			break;
			
		case R.id.gm_select_time: 
			// 选择日期
			Intent tac = new Intent(getActivity(),TableActivity.class);
			tac.putExtra("groupId", groupId);
			startActivity(tac);
			break;
			
		case R.id.gm_peoduct_setting:
			// 产品设置
			Intent insp = new Intent(getActivity(),ManagerProductActivity.class);
			insp.putExtra("groupId", groupId);
			startActivity(insp);
			break;
			
		case R.id.rl_bar_right_text:
			// 提交
			Intent insub = new Intent(getActivity(),SubmitGroupProductActivity.class);
			insub.putExtra("groupId", groupId);
			startActivity(insub);
			break;
			
		default:
			break;
		}
	}
	
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
