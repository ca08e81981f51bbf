/*
 * Shows one field sign-in record read-only and lets the user delete it. initComp takes the OutWork
 * that the list screen puts in the Intent under "outwork", copies its fields into the views, keeps
 * its owId in id, and turns the bar's right text into a "删除" button that calls delete. delete
 * sends the stored account and that id to the server; a reply of exactly "true" shows a success
 * toast and closes the screen, any other reply shows a failure toast. A failed request shows
 * nothing.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.OutWork;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.map.LocalManagerUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;

/**
 * 当前用户外勤签到详情页面
 */
public class OutWorkSignDetailsActivity extends BasicActivity {
    
    private TextView addressText,peopleText,noticeText;
    private EditText descEdit;
    /**
     * owId of the shown record, set in initComp and sent by delete to say which record to remove.
     */
    private int id;
    
    private LocalManagerUtil localManagerUtil;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_work_sign_main);
    }
    
    @Override
    protected void initComp() {
        super.initComp();
        navigationBar.display();
        
        
        // The Intent is required to carry an OutWork under "outwork"; OutWorkSignListActivity puts
        // the tapped row there.
        OutWork work = (OutWork) getIntent().getSerializableExtra("outwork");
        
        this.id = work.getOwId();
        String name = work.getUserName();
        String date = work.getDisplayDate();
        String address = work.getAddress();
        String desc = work.getDescribe();
        String chek = work.getCheckUserIds();
        
        // With display date D and user name N the title reads "D N的签到".
        navigationBar.setTitle(date + " " + name + "的签到");
        navigationBar.displayRightText();
        navigationBar.tv_rightText.setText("删除");
        
        // The right text of the bar acts as the delete button.
        navigationBar.rl_bar_right_text.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        
        addressText = (TextView)findViewById(R.id.out_work_address_text);
        peopleText = (TextView)findViewById(R.id.add_out_sms_text);
        descEdit = (EditText)findViewById(R.id.out_work_describe_edit);
        noticeText = (TextView)findViewById(R.id.out_work_notices);
        
        // The description sits in an EditText, so it is disabled to keep the record read-only, and
        // the notice view is hidden.
        descEdit.setEnabled(false);
        noticeText.setVisibility(View.GONE);
        
        addressText.setText(address);
        descEdit.setText(desc);
        // The checkUserIds string is shown exactly as stored in the record.
        peopleText.setText(chek);
        
    }
    
    private void delete() {
        CRMFragmentRequest request = new CRMFragmentRequest();
        
        request.deleteOutWork(getUser_2(), id, new RequestCallback() {
            
            @Override
            public void onSuccess(String data) {
               // Only the exact, case-sensitive string "true" counts as a successful delete.
               if (data.equals("true")) {
                   Toast.makeText(getActivity(), "删除成功!", Toast.LENGTH_SHORT).show();
                   // Closing returns to the list screen, whose onResume reloads the records so the
                   // deleted one no longer appears.
                   finish();
               }else {
                   Toast.makeText(getActivity(), "删除失败,稍后再试!", Toast.LENGTH_SHORT).show();
               }
            }
            
            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                
            }
        });
        
    }
    
  //获得用户账号Id
    public String getUser_2()
  {
      // Trimmed account from the user preferences file, sent as the user of the delete request.
      String userAcoount= SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
              APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
      return userAcoount;
  }
    
  //获得地址描述
    public String getAddressDesc()
  {
      // Returns the trimmed address description kept in the map preferences file.
      String desc= SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), 
              APPStaticInfo.MapSharesFile, APPStaticInfo.MapDescKey).toString().trim();
      return desc;
     
  }
    
}
