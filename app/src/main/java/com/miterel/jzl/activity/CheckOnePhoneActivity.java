/*
 * Lets the user pick one phone contact and returns its number to the calling screen. initComp
 * reads all device contacts, tags each with an index letter in filledData, sorts them with the
 * pinyin comparator and shows them in a single-choice list. Tapping a row finishes with save=true
 * and that row's number. The back key and the bar's back button finish with save=false and the
 * placeholder phone "notselect".
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ContactsOneChoiceAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Contancts;
import com.miterel.jzl.utils.CharacterParser;
import com.miterel.jzl.utils.GetUserContanct;
import com.miterel.jzl.utils.PinyinComparator;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckOnePhoneActivity extends BasicActivity {

	private ContactsOneChoiceAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Holds the rows in the same order as the adapter, because the adapter is given this exact
	 * list, so a list position indexes it directly.
	 */
	private List<Contancts> SourceDateList;
	List<Contancts> oriUserList = new ArrayList<Contancts>();
	private PinyinComparator pinyinComparator;
	private ListView sortListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("选择联系人");

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		GetUserContanct getUserContanct = new GetUserContanct();
		oriUserList = getUserContanct.testReadAllContacts(getApplicationContext());

		sortListView = (ListView) findViewById(R.id.standard_list);

		// filledData edits the contacts in place and returns its argument, so this is the same
		// object as oriUserList and the sort below reorders both.
		SourceDateList = filledData(oriUserList);
		Collections.sort(SourceDateList, pinyinComparator);

		adapter = new ContactsOneChoiceAdapter(CheckOnePhoneActivity.this);
		adapter.setmData(SourceDateList);
		sortListView.setAdapter(adapter);



		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The clicked position maps straight to a contact because the adapter shows
				// SourceDateList unchanged.
				Contancts contancts = SourceDateList.get(position);
				String phone = contancts.getNumber();

				Intent data = new Intent();
				data.putExtra("save", true);
				data.putExtra("phone", phone);
				setResult(0, data);
				finish();
			}
		});

	}

	/**
	 * Sets each contact's sort letter from the first character of its name's pinyin spelling,
	 * uppercased. A result of A to Z is kept, and anything else becomes "#"; for example, a first
	 * character of "1" gives "#". The list is changed in place and returned as is.
	 */
	private List<Contancts> filledData(List<Contancts> contanctses) {
		for (int i = 0; i < contanctses.size(); i++) {
			Contancts sortModel = contanctses.get(i);

			// 汉字转换成拼音
			String name = sortModel.getName();
			String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
		}
		return contanctses;

	}

	// 重写返回键事件
	@Override
	public void onBackPressed() {
		// The back key and the bar's back button build the same cancel data, so callers see
		// save=false and "notselect" for both.
		Intent data = new Intent();
		data.putExtra("save", false);
		data.putExtra("phone", "notselect");
		setResult(RESULT_CANCELED, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_bar_leftBack:
			Intent data = new Intent();
			data.putExtra("save", false);
			data.putExtra("phone", "notselect");
			setResult(RESULT_CANCELED, data);
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 获取用户账号
	 * 
	 * @return String 用户账号
	 */
	public String getUser_2() {
		// Reads the logged-in account from the user shares file and trims surrounding spaces.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile,
				APPStaticInfo.UserAccountKey).toString().trim();

		return userAcoount;
	}
}
