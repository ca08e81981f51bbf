/*
 * Shows one questionnaire passed in by CourseListActivity: its title, its URL and an image loaded
 * from its code URL. Tapping the URL opens it in a browser when PatternUtil accepts it, and a long
 * press copies the displayed URL text to the clipboard.
 */
package com.miterel.jzl.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.entity.ProjectSurery;
import com.miterel.jzl.utils.PatternUtil;
import com.squareup.picasso.Picasso;

public class CouserInfoActivity extends BasicActivity{
	private TextView titleText;
	private TextView urlText;
	private ImageView codeImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_couser_info);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("问卷信息");
		// Expects the ProjectSurery that CourseListActivity puts under the "surery" key.
		ProjectSurery surery=(ProjectSurery) getIntent().getSerializableExtra("surery");  
		final String title=surery.getPsTitle();
		final String url=surery.getPsUrl();
		String codePath=surery.getCodeUrl();
		
		titleText=(TextView) findViewById(R.id.info_course_name_edit);
		urlText=(TextView) findViewById(R.id.info_course_url_edit);
		codeImage=(ImageView) findViewById(R.id.info_course_url_code);

		titleText.setText(title);
		urlText.setText(url);
		urlText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PatternUtil.isUrl(url)){
					Intent intent = new Intent();  
	                intent.setAction("android.intent.action.VIEW");  
	                Uri content_url = Uri.parse(url);   
	                intent.setData(content_url);  
	                startActivity(intent);  
				}else{
					Toast.makeText(getActivity(), "网址格式有误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		urlText.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
	           ClipboardManager cbm = (ClipboardManager)getActivity().getSystemService(CLIPBOARD_SERVICE); //得到剪贴板管理器
	           cbm.setText(urlText.getText().toString().trim());
	           Toast.makeText(getActivity(),"已复制到粘贴板", Toast.LENGTH_SHORT).show();
			// Returning true consumes the long press, so the tap listener does not also open the
			// URL.
			return true;
			}
		});
		
        // Picasso fetches the image at codePath in the background and sets it on codeImage when it
        // arrives.
        Picasso.with(getActivity().getApplicationContext())
        .load(codePath)
        .into(codeImage);
	}
}
