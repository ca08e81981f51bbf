/*
 * Shows the logged-in user's points transaction list. initComp sets up the title and list, then
 * getData reads the saved account and asks CRMFragmentRequest for that account's records. On
 * success the JSON array is parsed into IntegralDeals objects, handed to the adapter, and the
 * adapter is attached to the ListView. A failed request does nothing.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.IntegralDetailAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.IntegralDeals;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.List;

/**
 * 积分明细
 *
 */
public class IntegralDeatilListActivity extends BasicActivity {

    private ListView integralList;
    private IntegralDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_list);

    }

    @Override
    protected void initComp() {
        super.initComp();
        navigationBar.display();
        navigationBar.setTitle("积分明细");

        integralList = (ListView) findViewById(R.id.standard_list);
        // The adapter starts with no data and is only attached to the list once the request
        // succeeds.
        mAdapter = new IntegralDetailAdapter(this);

        getData();
    }

    public void getData() {
        CRMFragmentRequest requset = new CRMFragmentRequest();
        // The request is asynchronous, so the list is filled later, inside onSuccess.
        requset.getIntegDealList(getUser_2(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // List<IntegralDeals>, so Gson builds IntegralDeals elements rather than generic
                // maps.
                List<IntegralDeals> listData = gson.fromJson(data, new TypeToken<List<IntegralDeals>>() {
                }.getType());
                mAdapter.setData(listData);
                // setData runs before setAdapter, so the list first draws with the loaded rows
                // already in place.
                integralList.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * 获取用户账号
     */
    public String getUser_2() {
        // Reads the account that LoginActivity saves under UserAccountKey in UserSharesFile. trim
        // drops surrounding whitespace before the account is sent.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }
}
