/*
 * Lists the current user's field sign-in records and leads to adding or viewing one. Every
 * onResume calls initOutWorkDatas, which requests the records for the stored account, parses the
 * reply into AllOutWork and stores its two lists; setAdapterData then gives the user's own list to
 * the adapter and attaches it. Tapping a row opens OutWorkSignDetailsActivity with that OutWork
 * under "outwork", and the bar's right-right button opens AddOutWorkSignActivity. Because loading
 * happens in onResume, returning from either screen shows fresh data, for example after a record
 * was deleted.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.OutWorkListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.AllOutWork;
import com.miterel.jzl.entity.OutWork;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户外勤签到状态列表
 */
public class OutWorkSignListActivity extends BasicActivity {
    
    /**
     * Created once in initComp and refilled on every reload.
     */
    private OutWorkListAdapter mAdapter;
    private ListView outListView;
    
    /**
     * Replaced by the list from each reply; this is the list the screen shows.
     */
    private List<OutWork> myOutListData = new ArrayList<OutWork> (); // 当前用户签到
   
    /**
     * Holds the subordinates' records from the latest reply; the shown list uses myOutListData
     * only.
     */
    private List<OutWork> underOutListData = new ArrayList<OutWork> (); //下级签到
    
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_list);
    }
    
    @Override
    protected void initComp() {
        super.initComp();
        navigationBar.display();
        navigationBar.setTitle("签到");
        
        // Shows the right-right image button, used as the "add" action.
        navigationBar.displayRightRightButton();
        
        navigationBar.img_right_right.setImageDrawable(this.getResources().getDrawable(R.drawable.action_add_more));
        // The activity itself handles the click; onClick routes it by the id rl_bar_right_right.
        navigationBar.rl_bar_right_right.setOnClickListener(OutWorkSignListActivity.this);
        
        outListView = (ListView)findViewById(R.id.standard_list);
                
        mAdapter = new OutWorkListAdapter(getActivity());
        
        // Set before any adapter is attached; taps can only occur once setAdapterData has run.
        outListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                
                // position indexes the list last passed to setData, i.e. the user's own records.
                OutWork outWork =    (OutWork)mAdapter.getItem(position);
                
                Intent intent = new Intent(getActivity(), OutWorkSignDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen reads this object back with getSerializableExtra("outwork").
                bundle.putSerializable("outwork", outWork);
                intent.putExtras(bundle);
                startActivity(intent);
            }
           
        });
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        //外勤数据，返回本页时重新加载
        initOutWorkDatas();
    }
    
    private void initOutWorkDatas()
    {
        CRMFragmentRequest request = new CRMFragmentRequest();
        request.getOutWork(getUser_2(), new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                //成功
                
                Gson gson = new Gson();
                
                // The reply is one JSON object holding both record lists, parsed into AllOutWork.
                AllOutWork outWork = gson.fromJson(data, AllOutWork.class);
                
                // The old lists are emptied before the fields are pointed at the lists built from
                // this reply.
                myOutListData.clear();
                underOutListData.clear();
                
                myOutListData = outWork.getMyOutWork();
                underOutListData = outWork.getUnderOutWork();
                
                // Rebuilds the list view from the new data.
                setAdapterData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {

            }
        });
        
    }
    
    @SuppressWarnings("static-access")
    private void setAdapterData()
    {
        // Setting the adapter again after setData makes the list redraw from the new records.
        mAdapter.setData(myOutListData);
        outListView.setAdapter(mAdapter);
    }
    
  
    
  
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
        
        // Opens the add screen; when it closes, onResume reloads the list.
        case R.id.rl_bar_right_right:
            
            Intent wqIntent = new Intent(getActivity(), AddOutWorkSignActivity.class);
            startActivity(wqIntent);
            break;
            
        default:
            break;
        }
    }
    
  //获得用户账号Id
    public String getUser_2()
    {
        // Trimmed account from the user preferences file, sent as the user of the list request.
        String userAcoount= SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
                APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }
    
  //获得地址描述
    public String getAddressDesc()
    {
        // Returns the trimmed address description stored in the map preferences file.
        String desc= SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
                APPStaticInfo.MapSharesFile, APPStaticInfo.MapDescKey).toString().trim();
        return desc;
       
    }

}
