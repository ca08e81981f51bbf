/*
 * Publishes a notice, with a title and content, for one group. initComp reads the group id from
 * the "ggId" extra, onClick checks that both fields hold text, and submitToServer posts them
 * through CRMFragmentRequest.addGongGao. The screen stays open until the reply is "true".
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;

/**
 * Form for a new notice of the group given as the "ggId" extra; closes once the server stored it.
 */
public class AddGroupGongGaoActivity extends BasicActivity {

	private EditText titleEdit;
	private EditText contentEdit;
	private int ggId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_gonggao);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("添加公告");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		// Without the extra, the id is 0 and the notice is still sent with that id.
		ggId = getIntent().getIntExtra("ggId", 0);
		titleEdit = (EditText) findViewById(R.id.add_gong_gao_title);
		contentEdit = (EditText) findViewById(R.id.add_gong_gao_content);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_bar_right_text:
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			// The title is checked before the content; the first empty one stops the send with a
			// toast.
			if (title.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写公告标题", Toast.LENGTH_SHORT).show();
				break;
			}
			if (content.equals("")) {
				Toast.makeText(getApplicationContext(), "请填写公告内容", Toast.LENGTH_SHORT).show();
				break;
			}
			submitToServer(title, content);
			break;
		default:
			break;
		}
	}

	private void submitToServer(String title, String content) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.addGongGao(ggId, title, content, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					// The toast uses the application context, so it stays visible after finish()
					// closes the screen. Any other reply keeps the typed text for another try.
					Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "发布失败，稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}
}
