/*
 * Shows one group announcement. It reads the GroupGongGao from the "gonggao" extra, putting its
 * title in the navigation bar and its content in the text field. Two navigation buttons open the
 * group's announcement list or the add-announcement screen, and each passes the group id under
 * "ggId".
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.entity.GroupGongGao;

public class GroupGongGaoDetailsActivity extends BasicActivity{
	
	private EditText contentEdit;
	
	private int groupId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonggao_details);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		// Icons are set before the buttons are made visible; both buttons route their clicks to
		// onClick below.
		navigationBar.setRightLeftImg(R.drawable.gong_gao_icon);
		navigationBar.displayRightLeftButton();
		navigationBar.rl_bar_right_left.setOnClickListener(this);
		navigationBar.setRightRightImg(R.drawable.action_add_more);
		navigationBar.displayRightRightButton();
		navigationBar.rl_bar_right_right.setOnClickListener(this);
		GroupGongGao gongGao = (GroupGongGao) getIntent().getSerializableExtra("gonggao");
		// The group id is kept so that both navigation targets open on this announcement's group.
		groupId = gongGao.getGgGroupId();
		String title = gongGao.getGgTitle();
		String content = gongGao.getGgContent();
		navigationBar.setTitle(title);
		contentEdit = (EditText)findViewById(R.id.gong_gao_details_content);
		// The content is placed in an EditText.
		contentEdit.setText(content);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_bar_right_left:
			Intent in = new Intent(getActivity(),AllGroupGongGaoListActivity.class);
			in.putExtra("ggId", groupId);
			startActivity(in);
			break;
			
		case R.id.rl_bar_right_right:
			Intent intent = new Intent(getActivity(),AddGroupGongGaoActivity.class);
			intent.putExtra("ggId", groupId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
