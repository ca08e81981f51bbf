/*
 * Login screen. It pre-fills the last saved account, checks that both fields are non-empty, and
 * sends the credentials through CRMFragmentRequest. The JSON reply becomes a Login object, and its
 * tag picks the outcome: "true" is success, "notexist" is an unknown account, and anything else is
 * a wrong password. On success nothing is stored until the user taps the dialog's button. Then the
 * account, share URL, name, whole UserInfo and a login flag of 1 go into UserSharesFile, and
 * MainActivity opens. Other screens read these stored values, for example the flag in
 * MagizeContentActivity and the account in IntegralDeatilListActivity.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Login;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BasicActivity {


    private EditText userNameEditText;
    private EditText passEditText;
    private Button submitButton;
    private View registerLayout;
    private View forgetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
    }

    @Override
    protected void initComp() {
        super.initComp();
        navigationBar.display();
        navigationBar.setTitle("登录");
        navigationBar.hiddenLeftButton();
        userNameEditText = (EditText) findViewById(R.id.login_user_name);
        passEditText = (EditText) findViewById(R.id.login_user_pass);
        submitButton = (Button) findViewById(R.id.login_submit);
        registerLayout = findViewById(R.id.login_register_layout);
        forgetLayout = findViewById(R.id.login_forget_layout);

        // A stored account of "abc" fills the field and puts the cursor at index 3, after the last
        // character. An empty stored value leaves the field blank.
        String userNameHistory = SharedPrefenceUtil.getStringFromShares(getApplicationContext(),APPStaticInfo.UserSharesFile,APPStaticInfo.UserAccountKey).toString().trim();
        if(!userNameHistory.equals("")){
            userNameEditText.setText(userNameHistory);
            int select = userNameHistory.length();//获取长度
            userNameEditText.setSelection(select); //设置光标位置
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three views go to this activity's onClick, which tells them apart by view id.
        submitButton.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
        forgetLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.login_submit:
                //登录
                String userName = userNameEditText.getText().toString();
                String pass = passEditText.getText().toString();
                if(!TextUtils.isEmpty(userName)){
                    if(!TextUtils.isEmpty(pass)){
                        loginToServer(userName,pass);
                    }else{
                        Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_register_layout:
                //跳转到注册界面
                Intent regIntent = new Intent(this,RegisterCodeActivity.class);
                startActivity(regIntent);
                break;
            case R.id.login_forget_layout:
                //跳转到忘记密码界面
                Intent forgetIntent = new Intent(this,ForgetCodeActivity.class);
                startActivity(forgetIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the credentials and turns the server's tag into one of three dialogs. Only the success
     * dialog stores anything.
     */
    private void loginToServer(String userName,String pass){
        CRMFragmentRequest request = new CRMFragmentRequest();
        request.login(userName, pass, new RequestCallback() {
            @Override
            public void onSuccess(final String data) {
                Gson g=new Gson();
                Login login = g.fromJson(data,Login.class);
                // The tag string alone decides which dialog is shown.
                String tag = login.getTag();
                final UserInfo userInfo = login.getUser();
                // a refused login carries no user
                final String userAccount = userInfo == null ? null : userInfo.getUserAccount();
                final String shareUrl = userInfo == null ? null : userInfo.getUserShareURL();
                final String shareName = userInfo == null ? null : userInfo.getUserName();
                // Calling equals on the literal means a null tag does not throw. It falls through
                // to the wrong-password branch.
                if("true".equals(tag)){
                    // setCancelable(false) makes the button the only way to close the dialog, so
                    // the session is cached only after the user taps it.
                    new AlertDialog(LoginActivity.this).builder().setTitle("温馨提示").setMsg("登录成功!" )
                            .setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //跳转到用户首页
                                            //缓存用户信息
                                            SharedPrefenceUtil.savaStringToShares(getApplicationContext(),APPStaticInfo.UserSharesFile,APPStaticInfo.UserAccountKey,userAccount);
                                            SharedPrefenceUtil.savaStringToShares(getApplicationContext(),APPStaticInfo.UserSharesFile,APPStaticInfo.UserShareUrl,shareUrl);
                                            SharedPrefenceUtil.savaStringToShares(getApplicationContext(),APPStaticInfo.UserSharesFile,APPStaticInfo.UserNameKey,shareName);
                                            SharedPrefenceUtil.savaObjectToShares(getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey, userInfo);
                                            //缓存登录状态
                                            SharedPrefenceUtil.savaIntToShares(getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserLoginKey, 1);
                                            Intent mainIntent = new Intent(LoginActivity.this,MainActivity.class);
                                            startActivity(mainIntent);
                                        }
                                    }).show();

                }
                else if("notexist".equals(tag)){
                    new AlertDialog(LoginActivity.this).builder().setTitle("温馨提示").setMsg("账号不存在!" )
                            .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();

                }
                else{
                    new AlertDialog(LoginActivity.this).builder().setTitle("温馨提示").setMsg("账号或密码错误!" )
                            .setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                // Any transport or server failure gets the same network-error toast, whatever
                // errorCode says.
                Toast.makeText(LoginActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
