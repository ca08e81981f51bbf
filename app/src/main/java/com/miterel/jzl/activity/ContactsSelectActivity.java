/*
 * Invites people into a customer group by sending each chosen person an invitation SMS and then
 * reporting their names and numbers to the server. initComp reads the group, the user's name and
 * the ids from the intent, loads device contacts, tags and sorts them by pinyin letter, and shows
 * them in a multi-choice list. Checks are kept in the adapter's static isSelected map. Typing in
 * the search box filters contacts by number; when nothing matches, a row offering the typed number
 * appears, and tapping it invites that number. The right bar text "添加" invites every checked
 * contact, or warns when none is checked.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ContactsMemberChoiceAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Contancts;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.CharacterParser;
import com.miterel.jzl.utils.GetUserContanct;
import com.miterel.jzl.utils.PinyinComparator;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsSelectActivity extends BasicActivity {

	private CharacterParser characterParser;
	private ListView sortListView;
	private PinyinComparator pinyinComparator;
	/**
	 * After initComp this is the same list object as oriUserList, since filledData returns its
	 * argument.
	 */
	private List<Contancts> SourceDateList;
	private ContactsMemberChoiceAdapter adapter;
	List<Contancts> oriUserList = new ArrayList<Contancts>();
	private EditText contactsSearchEdit;
	private View addSearchLayout;
	private TextView addSearchText;
	/**
	 * Group passed in the intent; initComp reads its name at once, so the intent must carry a
	 * group extra.
	 */
	private CustomerGroup group;
	/**
	 * This value is used as the inviter's name in every invitation SMS: the logged-in user's name,
	 * read in initComp.
	 */
	private String oriUser;
	private String groupName;
	/**
	 * Group and station ids come from the ggId and gsId extras (default 0) and are sent with every
	 * addGroupMember request.
	 */
	private int groupId;
	private int stationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_list);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("选择联系人");
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("添加");
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		// 获取群组跳转过来的值
		Intent intent = getIntent();
		group = (CustomerGroup) intent.getSerializableExtra("group");
		groupName = group.getGroupName(); // 名称
		oriUser = SharedPrefenceUtil.getStringFromShares(getApplicationContext(), APPStaticInfo.UserSharesFile,
				APPStaticInfo.UserNameKey).toString().trim();
		groupId = intent.getIntExtra("ggId", 0);
		stationId = intent.getIntExtra("gsId", 0);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		// 获取用户电话薄数据
		GetUserContanct getUserContanct = new GetUserContanct();
		oriUserList = getUserContanct.testReadAllContacts(getApplicationContext());

		sortListView = (ListView) findViewById(R.id.add_g_m_contacts_list);
		contactsSearchEdit = (EditText) findViewById(R.id.add_g_m_search_edit);
		contactsSearchEdit.addTextChangedListener(searchTextWatcher);
		addSearchText = (TextView) findViewById(R.id.add_g_m_add_text);
		addSearchLayout = findViewById(R.id.add_g_m_add_layout);
		addSearchLayout.setOnClickListener(this);
		// 根据a-z进行排序源数据
		SourceDateList = filledData(oriUserList);
		Collections.sort(SourceDateList, pinyinComparator);

		adapter = new ContactsMemberChoiceAdapter(ContactsSelectActivity.this);
		adapter.setmData(SourceDateList);
		sortListView.setAdapter(adapter);
		// Rows must not take focus so that item clicks reach the listener, which toggles the
		// checkbox itself.
		sortListView.setItemsCanFocus(false);
		sortListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// The row's ViewHolder is the tag the adapter set on the view; the new check state
				// is stored by list position in the static map that the add button reads later.
				ContactsMemberChoiceAdapter.ViewHolder vHollder = (ContactsMemberChoiceAdapter.ViewHolder) view.getTag();
				vHollder.checkBox.toggle();// 反转CheckBox的选中状态
				ContactsMemberChoiceAdapter.isSelected.put(position, vHollder.checkBox.isChecked());
			}
		});

	}

	/**
	 * Tags each contact with the first letter of its name's pinyin, uppercased, or "#" when that
	 * letter is not A to Z; the list is changed in place and returned.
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

	TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			String key = editable.toString();
			// Runs after every edit, deletions included, so the list always matches the box's
			// current text.
			searchMemberData(key);
		}
	};

	/**
	 * Keeps contacts whose number contains the key anywhere; for example, key "138" keeps any
	 * number with 138 in it, and an empty key keeps every contact. Results are tagged but not
	 * re-sorted, so they keep oriUserList's sorted order.
	 */
	private void searchMemberData(String key) {
		List<Contancts> searchData = new ArrayList<Contancts>();
		for (int i = 0; i < oriUserList.size(); i++) {
			Contancts member = oriUserList.get(i);
			String phone = member.getNumber();
			if (phone.contains(key)) {
				searchData.add(member);
			}
		}
		// With matches, the add row is hidden. With none, the list is emptied and the add row
		// shows the typed text as the number to invite.
		if (searchData.size() > 0) {
			addSearchLayout.setVisibility(View.GONE);
			List<Contancts> showData = filledData(searchData);
			adapter.setmData(showData);
			sortListView.setAdapter(adapter);
		} else {
			addSearchLayout.setVisibility(View.VISIBLE);
			addSearchText.setText("" + key);
			adapter.setmData(new ArrayList<Contancts>());
			sortListView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_g_m_add_layout:
			// The number comes from the add row's text, which holds the last search key that
			// matched no contact.
			final String sPhone = addSearchText.getText().toString().trim();
			new AlertDialog(getActivity()).builder().setTitle("温馨提示").setMsg("是否添加\n" + sPhone).setCancelable(false)
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							String msg = oriUser + "添加您进入群组 " + groupName + " ,请登录微课APP查看。下载链接是 http://www.baidu.com [微课]";
							sendSms(sPhone, msg);
							// A typed number has no contact name, so the fixed name "未知," goes
							// with it; both values end in a comma like the batch strings built
							// below.
							submitToServer("未知,", sPhone + ",");
						}
					}).show();
			break;
		case R.id.rl_bar_right_text:
			List<Contancts> userList = new ArrayList<Contancts>();
			StringBuilder nameBuilder = new StringBuilder();
			StringBuilder phoneBuilder = new StringBuilder();
			Contancts model;
			String name;
			String phone;
			// Walks every list row by position and takes the rows checked in isSelected, reading
			// each contact from the adapter's current data.
			for (int i = 0; i < sortListView.getCount(); i++) {
				if (ContactsMemberChoiceAdapter.isSelected.get(i)) {
					Contancts user = adapter.getmData().get(i);
					name = user.getName();
					phone = user.getNumber();
					// Each entry is followed by a comma; for example, contacts A 111 and B 222
					// give names "A,B," and phones "111,222,".
					nameBuilder.append(name + ",");
					phoneBuilder.append(phone + ",");
					userList.add(user);
				}
			}
			if (userList.size() > 0) {
				String msg;
				// Every chosen contact gets an SMS before the server call, and the messages are
				// sent whatever the server later answers.
				for (int i = 0; i < userList.size(); i++) {
					model = userList.get(i);
					name = model.getName();
					phone = model.getNumber();
					msg = oriUser + "添加您进入群组 " + groupName + " ,请登录微课APP查看。下载链接是 http://www.baidu.com [微课]";
					sendSms(phone, msg);
				}
				String names = nameBuilder.toString();
				String phones = phoneBuilder.toString();
				submitToServer(names, phones);
			} else {
				new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("您还没有选择要添加的人").setCancelable(false)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the comma-separated names and numbers to addGroupMember. Only a response body of
	 * exactly "true" counts as success; any other body, or a failed request, shows 添加失败.
	 */
	private void submitToServer(String names, String phones) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.addGroupMember(groupId, stationId, names, phones, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if ("true".equals(data)) {
					new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("邀请成功").setCancelable(false)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
				} else {
					new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("添加失败").setCancelable(false)
							.setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("添加失败").setCancelable(false)
						.setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
			}
		});
	}

	private void sendSms(String number, String message) {
		SmsManager smsm = SmsManager.getDefault();
		// Sends one plain text message with no sent or delivery intents, so this method never
		// learns whether sending failed.
		smsm.sendTextMessage(number, null, message, null, null);
	}

	/**
	 * 获取用户账号
	 * 
	 * @return String 用户账号
	 */
	public String getUser_2() {
		// Reads the stored account from the user shares file, trimmed of surrounding spaces.
		String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile,
				APPStaticInfo.UserAccountKey).toString().trim();

		return userAcoount;
	}
}
