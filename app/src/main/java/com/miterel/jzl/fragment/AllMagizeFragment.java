/*
 * Fragment that shows the magazine list in a grid and opens a tapped magazine. onCreateView only
 * inflates the layout. Each onResume reads the user account from shared preferences, requests that
 * account's magazines and sets the item listener. A successful reply is parsed from JSON into
 * BookInfo objects and shown through a new adapter. A tap reads the item's isCharge status: 0
 * shows a confirm dialog first, 1 or 2 opens the content activity at once, and any other value
 * opens nothing.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.MagizeContentActivity;
import com.miterel.jzl.adapter.AllMagazineGridAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.AllMagazineRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

/**
 * Class description 全部杂志
 */

public class AllMagizeFragment extends Fragment {

	/**
	 * Root view kept from onCreateView so onResume can pass it to initView.
	 */
	private View tableFragment;
	private GridView allGridView;
	/**
	 * Stays null until the first successful reply; the click listener reads whichever adapter the
	 * latest reply installed.
	 */
	private AllMagazineGridAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		tableFragment = inflater.inflate(R.layout.all_magiz_mian, container,
				false);
		return tableFragment;
	}

	/**
	 * Calling initView here means every return to this fragment sets the listener again and
	 * requests the list again; its reply brings a new adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initView(tableFragment);
	}

	@SuppressWarnings("unused")
	private void initView(View tableFragment) {
		allGridView = (GridView) tableFragment.findViewById(R.id.all_magize_gv);
		SharedPrefenceUtil.getIntFromShares(getActivity()
				.getApplicationContext(), APPStaticInfo.UserSharesFile,
				APPStaticInfo.UserLoginKey);
		// Account read from the same preferences file as the login key and passed unchanged to the
		// request.
		String userAccount = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
		getAllLoginBookInfo(userAccount);
		allGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				// Maps the grid position to the BookInfo the current adapter shows.
				final BookInfo gridInfo = (BookInfo) adapter
						.getItem(pos);
				int status = gridInfo.getIsCharge();
				final Intent preIntent = new Intent(AllMagizeFragment.this
						.getActivity(), MagizeContentActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable means the whole BookInfo travels in the intent under the key
				// "GridInfo", along with its status as an int.
				bundle.putSerializable("GridInfo", gridInfo);
				bundle.putInt("status", status);
				preIntent.putExtras(bundle);
				// The intent is built before the dialog, so the positive button only has to start
				// it.
				if (status == 0) {// 可预览的杂志
					new AlertDialog(getActivity())
							.builder()
							.setTitle("提示")
							.setMsg(R.string.fragment_all_preview_15)
							.setCancelable(false)
							.setPositiveButton("开始预览",
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											startActivity(preIntent);
										}
									})
							.setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
				} else if (status == 1 || status == 2) {// 付费或免费杂志
					// Statuses other than 0, 1 and 2 match neither branch, so the tap opens
					// nothing.
					startActivity(preIntent);
				}
			}
		});
	}

	/**
	 * 获取所有杂志信息(登陆)
	 */
	private void getAllLoginBookInfo(String userAccount) {
		AllMagazineRequest request = new AllMagazineRequest();
		request.getAllLoginBook(userAccount, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// The reply can arrive after the fragment is detached; getActivity() would then
				// return null, so the reply is dropped.
				if (!isAdded()) return;
				Gson g = new Gson();
				// The TypeToken keeps the generic element type, so Gson builds BookInfo objects
				// from the JSON array.
				java.lang.reflect.Type type = new TypeToken<List<BookInfo>>() {
				}.getType();
				List<BookInfo> list = g.fromJson(data, type);
				// Each reply builds a new adapter and replaces the old one, so repeated onResume
				// calls do not add to earlier data.
				adapter = new AllMagazineGridAdapter(getActivity(), AllMagizeFragment.this);
				adapter.setList(list);
				allGridView.setAdapter(adapter);
			}

			// Failures are ignored; the grid keeps the adapter it had, or stays empty.
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}

	/**
	 * 获取所有杂志信息
	 */
	private void getAllBookInfo() {
		// Same parse and display path as getAllLoginBookInfo, but the request carries no account.
		AllMagazineRequest request = new AllMagazineRequest();
		request.getAllBook(new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				if (!isAdded()) return;
				Gson g = new Gson();
				java.lang.reflect.Type type = new TypeToken<List<BookInfo>>() {
				}.getType();
				List<BookInfo> list = g.fromJson(data, type);
				adapter = new AllMagazineGridAdapter(getActivity(), AllMagizeFragment.this);
				adapter.setList(list);
				allGridView.setAdapter(adapter);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}
}
