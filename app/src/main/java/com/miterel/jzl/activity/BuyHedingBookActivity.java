/*
 * Buys one bound volume, passed in as the "book" extra. initComp fills the cover, name and price
 * from that BookInfo, and the buy button sends its id through AllMagazineRequest.buyBook for the
 * saved account. On the reply "true" a broadcast goes out and the screen closes. Any other reply,
 * or a failure, shows the unfinished-payment toast and keeps the screen open.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.AllMagazineRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SetBookConverUtils;
import com.miterel.jzl.utils.SharedPrefenceUtil;

/**
 * 刊号购买：购买一本合订本（bookTag 以 h 开头）
 */
public class BuyHedingBookActivity extends BasicActivity {

	private BookInfo bookInfo;
	private Button buyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_heding_book);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("刊号购买");
		// The caller must pass a BookInfo here; every later read of bookInfo assumes it is
		// present.
		bookInfo = (BookInfo) getIntent().getSerializableExtra("book");

		ImageView coverImage = (ImageView) findViewById(R.id.buy_book_cover);
		TextView nameText = (TextView) findViewById(R.id.buy_book_name);
		TextView priceText = (TextView) findViewById(R.id.buy_book_price);
		buyButton = (Button) findViewById(R.id.buy_book_submit);
		SetBookConverUtils.setConver(getApplicationContext(), coverImage,
				bookInfo.getBookTag(), bookInfo.getConverPath());
		nameText.setText(bookInfo.getBookName());
		// The price gets a yuan sign and two decimals, so 12.5 shows as "¥12.50".
		priceText.setText("\u00a5" + String.format("%.2f", bookInfo.getBookPrices()));
	}

	@Override
	protected void initListener() {
		super.initListener();
		buyButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.buy_book_submit) {
			String userAccount = SharedPrefenceUtil.getStringFromShares(getApplicationContext(),
					APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
			// buyBook takes the ids as a string. Here it is a single id; MagazineSelectorActivity
			// passes a comma-separated list to the same call.
			new AllMagazineRequest().buyBook(userAccount, "" + bookInfo.getBookId(), new RequestCallback() {
				@Override
				public void onSuccess(String data) {
					if ("true".equals(data)) {
						// 通知打开着的目录页：已订阅
						sendBroadcast(new Intent(APPStaticInfo.broastAction));
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "支付未完成，购买失败", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(String errorCode, String errorMsg, String data) {
					Toast.makeText(getApplicationContext(), "支付未完成，购买失败", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
