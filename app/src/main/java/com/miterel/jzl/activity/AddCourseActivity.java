/*
 * Adds a questionnaire, with a name and a web address, for the signed-in account. The "提交" text in
 * the title bar is the only trigger: onClick checks the two fields, then addCourse sends them
 * through CRMFragmentRequest.addProjectSuery together with the account from getUser_2. The screen
 * closes only after the server replies "true" and the user confirms the dialog.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

/**
 * 添加调查问卷：名称和网址，提交成功后回到问卷列表（列表在 onResume 里重新加载）。
 */
public class AddCourseActivity extends BasicActivity {

	private EditText nameEdit, urlEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("添加问卷");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.add_course_name_edit);
		urlEdit = (EditText) findViewById(R.id.add_course_url_edit);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_bar_right_text:
			String title = nameEdit.getText().toString().trim();
			String url = urlEdit.getText().toString().trim();
			// Checks run in order: name, then address, then the address pattern through
			// PatternUtil.isUrl. The first check that fails shows its toast, and nothing is sent.
			if ("".equals(title)) {
				Toast.makeText(this, "请输入问卷名称!", Toast.LENGTH_SHORT).show();
			} else if ("".equals(url)) {
				Toast.makeText(this, "请输入问卷网址!", Toast.LENGTH_SHORT).show();
			} else if (!PatternUtil.isUrl(url)) {
				Toast.makeText(this, "网址格式有误", Toast.LENGTH_SHORT).show();
			} else {
				addCourse(title, url);
			}
			break;
		default:
			break;
		}
	}

	private void addCourse(String title, String url) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.addProjectSuery(getUser_2(), title, url, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Only the exact reply "true" counts as success. The dialog cannot be cancelled,
				// so its button is the one way out, and that button closes the screen. Any other
				// reply leaves the form filled for another try.
				if ("true".equals(data)) {
					new AlertDialog(AddCourseActivity.this).builder()
					.setTitle("提示")
					.setMsg("添加成功!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					})
					.show();
				} else {
					Toast.makeText(AddCourseActivity.this, "添加失败,稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/**
	 * Reads the account saved in the user shares file and trims it; the request here is tied to
	 * that account.
	 */
	public String getUser_2() {
		return SharedPrefenceUtil.getStringFromShares(getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
	}
}
