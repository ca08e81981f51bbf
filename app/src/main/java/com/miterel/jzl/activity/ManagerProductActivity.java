/*
 * Index-breakdown menu with four tappable layouts for business, key, function and process
 * indicators. Each one opens its own list activity and passes on the groupId this screen received.
 * All four clicks go through onClick, which picks the target class by view id.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;

/**
 * 标签页
 */
public class ManagerProductActivity extends BasicActivity {

	/**
	 * Read from the intent extra "groupId" in initComp, 0 when the extra is absent, and forwarded
	 * unchanged to every list screen.
	 */
	private int groupId = 0;

	private View ywblLayout, gjzbLayout, gnzbLayout, gczbLayout;// 业务类型，关键指标、功能指标、过程指标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_manger_product);
	}

	@Override
	protected void initComp() {
		super.initComp();

		navigationBar.display();
		navigationBar.setTitle("指标分解");
		groupId = getIntent().getIntExtra("groupId", 0);
		ywblLayout = findViewById(R.id.manger_product_yw_layout);
		gjzbLayout = findViewById(R.id.manger_product_gj_layout);
		gnzbLayout = findViewById(R.id.manger_product_gn_layout);
		gczbLayout = findViewById(R.id.manger_product_gc_layout);

		// All four layouts route to this activity's onClick, which tells them apart by view id.
		ywblLayout.setOnClickListener(this);
		gjzbLayout.setOnClickListener(this);
		gnzbLayout.setOnClickListener(this);
		gczbLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BasicActivity's handling runs before the id switch; ids that are not one of the four
		// layouts reach the empty default.
		super.onClick(v);
		// The cases differ only in the target activity; each puts the same groupId under the same
		// "groupId" key.
		switch (v.getId()) {
		case R.id.manger_product_yw_layout:// 业务
			Intent inms = new Intent(getActivity(), YeWuListActivity.class);
			inms.putExtra("groupId", groupId);
			startActivity(inms);
			break;
		case R.id.manger_product_gj_layout:// 关键
			Intent IKCI = new Intent(getActivity(), GuanJianListActivity.class);
			IKCI.putExtra("groupId", groupId);
			startActivity(IKCI);
			break;
		case R.id.manger_product_gn_layout:// 功能
			Intent Ign = new Intent(getActivity(), GongNengListActivity.class);
			Ign.putExtra("groupId", groupId);
			startActivity(Ign);
			break;
		case R.id.manger_product_gc_layout:// 过程
			Intent Igc = new Intent(getActivity(), GuoChengListActivity.class);
			Igc.putExtra("groupId", groupId);
			startActivity(Igc);
			break;

		default:
			break;
		}
	}

}
