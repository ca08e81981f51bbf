/*
 * Buys several issues of one magazine in a single request. initData loads the user's books, keeps
 * the issues to offer together with their prices, and checks the row whose tag equals the "MagTag"
 * extra. Every tap recomputes the total, and the buy button sends the checked ids as one
 * comma-separated string through AllMagazineRequest.buyBook. On a "true" reply it broadcasts only
 * if the opened issue was among those bought, then closes; any other reply, or a failure, shows a
 * toast.
 */
package com.miterel.jzl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.entity.MagazineSelector;
import com.miterel.jzl.http.AllMagazineRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅杂志：列出该杂志尚未购买的各期（bookTag 以 m 开头），勾选后购买
 */
public class MagazineSelectorActivity extends BasicActivity {

	private String magTag;
	private String userAccount;
	private ListView issueList;
	private TextView totalText;
	private Button buyButton;
	/**
	 * Holds the rows in list order, so a row position is also its index here.
	 */
	private List<MagazineSelector> issues = new ArrayList<MagazineSelector>();
	/**
	 * Maps each book id to its price. Each issue added to issues also gets an entry here, so the
	 * lookups in showTotal and IssueAdapter find one.
	 */
	private Map<Integer, Double> prices = new HashMap<Integer, Double>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magazine_selector);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("订阅杂志");
		magTag = getIntent().getStringExtra("MagTag");
		TextView nameText = (TextView) findViewById(R.id.selector_mag_name);
		nameText.setText(getIntent().getStringExtra("MagName"));
		issueList = (ListView) findViewById(R.id.selector_list);
		issueList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		totalText = (TextView) findViewById(R.id.selector_total);
		buyButton = (Button) findViewById(R.id.selector_buy);
	}

	@Override
	protected void initListener() {
		super.initListener();
		buyButton.setOnClickListener(this);
		issueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The list updates the tapped row's check state before calling this listener, so
				// the total already reflects the tap.
				showTotal();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		userAccount = SharedPrefenceUtil.getStringFromShares(getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
		new AllMagazineRequest().getAllLoginBook(userAccount, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				List<BookInfo> books = new Gson().fromJson(data, new TypeToken<List<BookInfo>>() {
				}.getType());
				// Cleared first, so a repeated load replaces the rows instead of adding to them.
				issues.clear();
				for (BookInfo book : books) {
					// Only books whose tag starts with "m" and whose isCharge is 0 become rows.
					if (book.getBookTag().startsWith("m") && book.getIsCharge() == 0) {
						issues.add(new MagazineSelector(book.getBookId(), book.getBookName(), book.getBookTag()));
						prices.put(book.getBookId(), book.getBookPrices());
					}
				}
				issueList.setAdapter(new IssueAdapter(MagazineSelectorActivity.this, issues));
				// 进入时勾选打开的那一期
				for (int i = 0; i < issues.size(); i++) {
					// Every row is set, so only issues whose tag equals magTag start checked. With
					// no match, nothing is checked and the total shows ¥0.00.
					issueList.setItemChecked(i, issues.get(i).getMagazineTag().equals(magTag));
				}
				showTotal();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	/** 已勾选各期的 id，逗号分隔 */
	private String checkedIds() {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < issues.size(); i++) {
			if (issueList.isItemChecked(i)) {
				// With ids 12 and 15 checked, the result is "12,15". With none checked it is
				// empty, which onClick rejects.
				ids.append(ids.length() == 0 ? "" : ",").append(issues.get(i).getmagazineId());
			}
		}
		return ids.toString();
	}

	private void showTotal() {
		double total = 0;
		for (int i = 0; i < issues.size(); i++) {
			if (issueList.isItemChecked(i)) {
				// For checked prices of 5.0 and 8.5, the total is 13.5, shown as "合计：¥13.50".
				total += prices.get(issues.get(i).getmagazineId());
			}
		}
		totalText.setText("合计：\u00a5" + String.format("%.2f", total));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.selector_buy) {
			String ids = checkedIds();
			if ("".equals(ids)) {
				Toast.makeText(getApplicationContext(), "请选择要订阅的期刊", Toast.LENGTH_LONG).show();
				return;
			}
			// Computed before the request, so the later broadcast depends on what was checked when
			// buying, not on taps made while waiting for the reply.
			boolean opened = false;
			for (int i = 0; i < issues.size(); i++) {
				opened |= issueList.isItemChecked(i) && issues.get(i).getMagazineTag().equals(magTag);
			}
			final boolean openedBought = opened;
			new AllMagazineRequest().buyBook(userAccount, ids, new RequestCallback() {
				@Override
				public void onSuccess(String data) {
					if ("true".equals(data)) {
						// 打开的那一期在所购之中时，通知打开着的目录页：已订阅
						if (openedBought) {
							sendBroadcast(new Intent(APPStaticInfo.broastAction));
						}
						finish();
					} else {
						Toast.makeText(getApplicationContext(), "支付未完成，订阅失败", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onFailure(String errorCode, String errorMsg, String data) {
					Toast.makeText(getApplicationContext(), "支付未完成，订阅失败", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/** 每行：期刊名和价格，可勾选 */
	private class IssueAdapter extends ArrayAdapter<MagazineSelector> {
		/**
		 * The built-in multiple-choice row is a TextView, which getView below relies on when it
		 * casts.
		 */
		IssueAdapter(Context context, List<MagazineSelector> items) {
			super(context, android.R.layout.simple_list_item_multiple_choice, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = (TextView) super.getView(position, convertView, parent);
			MagazineSelector item = getItem(position);
			// The row text is the issue name, two spaces and its price, for example "name  ¥8.50".
			row.setText(item.getmagazineName() + "  \u00a5"
					+ String.format("%.2f", prices.get(item.getmagazineId())));
			return row;
		}
	}
}
