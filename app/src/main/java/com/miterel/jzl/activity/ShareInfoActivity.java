/*
 * Shows the signed-in user's code image and lets the user share an invite link. The user object
 * and the share link both come from the same shared-preferences file. The image path is loaded
 * into codeImage with Picasso, and the invite button opens a OnekeyShare panel built from the
 * stored link.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.cn.sharesdk.onekeyshare.OnekeyShare;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.squareup.picasso.Picasso;

import java.io.StreamCorruptedException;

public class ShareInfoActivity extends BasicActivity {
	private ImageView codeImage;
	private Button invateButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_info);
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("分享赚积分");
		codeImage=(ImageView)findViewById(R.id.share_code_image);
		invateButton=(Button)findViewById(R.id.share_invate_btn);
		try {
			// Reading the stored UserInfo can throw StreamCorruptedException when the saved bytes
			// cannot be read back. It is caught and printed, the Picasso load is skipped, and the
			// image stays empty.
			UserInfo userInfo=(UserInfo)SharedPrefenceUtil.getObjectFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey);
			String codeUrl=userInfo.getUserKeyPath();
			Picasso.with(this).load(codeUrl).into(codeImage);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		}
		invateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
	}
	
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// The link is read once and used as the title link, the content link and the site link, so
		// all three point to the same address.
		String shareUrl=getShareUrl();
		oks.setTitle("即战力");
		oks.setTitleUrl(shareUrl);
		oks.setText("让营销变简单");
		oks.setImageUrl("http://203.0.113.45:8080/jzlcustomer/image/userIcon/logo.png");
		oks.setUrl(shareUrl);
		oks.setComment("");
		oks.setSite("即战力");
		oks.setSiteUrl(shareUrl);
		oks.show(getActivity());
	}
	
	public String getShareUrl(){
		// The stored link is trimmed so stray spaces around it do not end up in the shared URL.
		return SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserShareUrl).toString().trim();
		
	}
}
