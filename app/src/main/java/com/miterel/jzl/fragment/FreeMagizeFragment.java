/*
 * Shows the user's free and bought magazines in a grid. Each resume reads the stored account,
 * requests the book list again and rebuilds the grid's adapter from the JSON reply. Tapping a book
 * opens MagizeContentActivity with that BookInfo and its charge status.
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
import com.miterel.jzl.adapter.FreeGridAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.AllMagazineRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * Class description 免费杂志：免费的以及已购买的杂志
 */
public class FreeMagizeFragment extends Fragment {

	private View freeFragment;
	private GridView freeGridView;
	/**
	 * Null until the first successful reply; replaced by a new adapter on every success.
	 */
	private FreeGridAdapter adapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		freeFragment = inflater.inflate(R.layout.free_magiz_main, container,
				false);
		return freeFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume rather than once, so the list is fetched anew each time the
		// fragment comes back into view.
		initView(freeFragment);
	}

	private void initView(View freeFragment) {
		freeGridView = (GridView) freeFragment.findViewById(R.id.free_magize_gv);
		String userAccount = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey);
		getFreeLoginBookInfo(userAccount);
		freeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				BookInfo gridInfo = (BookInfo) adapter.getItem(pos);
				Intent intent = new Intent(FreeMagizeFragment.this
						.getActivity(), MagizeContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("GridInfo", gridInfo);
				// The charge flag also travels as its own "status" int beside the serialized book.
				bundle.putInt("status", gridInfo.getIsCharge());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取免费杂志信息(登陆)
	 */
	private void getFreeLoginBookInfo(String userAccount) {
		AllMagazineRequest request = new AllMagazineRequest();
		request.getFreeLoginBook(userAccount, new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// A TypeToken is needed for Gson to build a List of BookInfo rather than of
				// generic maps.
				List<BookInfo> list = new Gson().fromJson(data,
						new TypeToken<List<BookInfo>>() {
						}.getType());
				// A new adapter is attached only with its list, so a tap always finds an item.
				adapter = new FreeGridAdapter(freeGridView.getContext());
				adapter.setList(list);
				freeGridView.setAdapter(adapter);
			}

			// A failed request leaves the grid as it was, with the previous adapter if there is
			// one.
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}
}
