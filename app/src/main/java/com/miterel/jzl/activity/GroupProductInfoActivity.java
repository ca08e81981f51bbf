/*
 * Shows one group product, passed in the launching intent, as an editable form. It lets the user
 * change the fields, pick start and end dates from a wheel dialog, save the changes, or delete the
 * product through CRMFragmentRequest. initComp fills the views from the GroupProduct and wires the
 * click and focus listeners. onClick sends the date fields to showSelectTimeView, the delete
 * button to a confirmation and then delete, and the navigation bar's right text to validation and
 * then submitToServer. The group role returned by getRoot gates both actions: a value of "3" hides
 * the delete button and turns an edit attempt into a notice instead of a request.
 */
package com.miterel.jzl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.time.JudgeDate;
import com.miterel.jzl.widget.time.ScreenInfo;
import com.miterel.jzl.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GroupProductInfoActivity extends BasicActivity {

    private Button deleteBtn;
    private boolean hasTime = false;        //是否显示小时、分钟
    /**
     * Used only in showSelectTimeView, where it parses the picker's starting value; dF below
     * formats the default dates that onClick fills in before submitting.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
    DateFormat dF = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Kept as a field so the dialog's confirm listener reads the picker built by the latest
     * showSelectTimeView call; each call replaces it.
     */
    WheelMain wheelMain;

    private EditText product_name_edit;
    private EditText product_total_edit;
    private EditText product_units_edit;
    private EditText product_integral_edit;
    private TextView product_integral_hint;
    /**
     * The start and end fields are TextViews filled by the date picker dialog, not typed by the
     * user.
     */
    private TextView product_start_edit;
    private TextView product_end_edit;

    /**
     * Always prints at least one integer digit and exactly two decimals, so a total of 12.5 shows
     * as "12.50" and 0.5 as "0.50".
     */
    private DecimalFormat df2 = new DecimalFormat("######0.00");

    /**
     * Both ids are copied from the intent's product in initComp; only productId is later sent to
     * the server.
     */
    private int groupId = 0;
    private int productId = 0;
    private GroupProduct product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_product_kci);
    }

    @Override
    protected void initComp() {
        super.initComp();

        navigationBar.display();
        navigationBar.displayRightText();
        navigationBar.tv_rightText.setText("编辑");
        navigationBar.rl_bar_right_text.setOnClickListener(this);

        // The launching intent must carry a GroupProduct under "product"; if it is missing,
        // getSerializableExtra returns null and the getters below throw.
        product = (GroupProduct) getIntent().getSerializableExtra("product");
        groupId = product.getGroupId();
        productId = product.getProId();

        String proName = product.getProName();
        double proTotal = product.getProTotal();
        int proIn = product.getProIntegral();
        String start = product.getProStart();
        String end = product.getProEnd();
        String ut = product.getProUnits();

        navigationBar.setTitle(proName);

        product_name_edit = (EditText) findViewById(R.id.add_product_name_edit);
        product_name_edit.setText(proName);
        product_total_edit = (EditText) findViewById(R.id.add_product_total_edit);
        product_total_edit.setText(df2.format(proTotal));
        product_units_edit = (EditText) findViewById(R.id.add_product_units_edit);
        product_units_edit.setText(ut);
        product_integral_edit = (EditText) findViewById(R.id.add_product_integral_edit);
        product_integral_edit.setText(String.valueOf(proIn));
        product_integral_hint = (TextView) findViewById(R.id.add_product_integral_hint);
        // The hint pairs the integral field with the unit, so a unit of "kg" reads "每kg".
        product_integral_hint.setText("每"+ut);
        product_start_edit = (TextView) findViewById(R.id.add_product_start_edit);
        product_start_edit.setText(start);
        product_end_edit = (TextView) findViewById(R.id.add_product_end_edit);
        product_end_edit.setText(end);
        product_start_edit.setOnClickListener(this);
        product_end_edit.setOnClickListener(this);

        deleteBtn = (Button) findViewById(R.id.delete_group_product);
        deleteBtn.setOnClickListener(this);
        // Role "3" never sees the delete button; onClick checks the role again at click time as
        // well.
        if (getRoot().equals("3")){
            deleteBtn.setVisibility(View.GONE);
        }

        //产品单位光标离开时修改每单位提示
        product_units_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint follows the units field only when focus leaves it, not on every
                // keystroke.
                if(!hasFocus){//光标离开时
                    String utis = product_units_edit.getText().toString().trim();
                    // An emptied units field keeps the previous hint; submitting with it empty is
                    // still rejected in onClick.
                    if(!utis.equals("")){
                        product_integral_hint.setText("每"+utis);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, so its own views keep working before this switch
        // handles the form's views.
        super.onClick(view);
        switch (view.getId()){
            case R.id.add_product_start_edit://产品开始时间
                showSelectTimeView("start");
                break;
            case R.id.add_product_end_edit://产品结束时间
                showSelectTimeView("end");
                break;
            case R.id.delete_group_product://删除
                if (!getRoot().equals("3")){
                    // delete runs only from the confirm button; the cancel button's empty listener
                    // just closes the dialog.
                    AlertDialog dialog = new AlertDialog(this).builder()
                            .setTitle("提示").setMsg("确定删除该产品?")
                            .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    delete(productId);
                                }
                            });
                    dialog.show();
                }
             break;
            case R.id.rl_bar_right_text://编辑
                // The role is read from preferences on each tap, so a role change saved elsewhere
                // takes effect without reopening the screen.
                String root = getRoot();
                if(root.equals("3")){
                    new AlertDialog(getActivity()).builder().setTitle("温馨提示").setMsg("群主才能修改产品信息!").setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }else {
                    String  temp_name = product_name_edit.getText().toString().trim();
                    String  temp_total = product_total_edit.getText().toString().trim();
                    String  temp_utils = product_units_edit.getText().toString().trim();
                    String  temp_integral = product_integral_edit.getText().toString().trim();
                    String  temp_start = product_start_edit.getText().toString().trim();
                    String temp_end = product_end_edit.getText().toString().trim();

                    // Each check leaves the switch with break, so only the first empty field, in
                    // the order name, total, unit, integral, is reported and nothing is sent.
                    if(temp_name.equals("")){
                        Toast.makeText(getApplicationContext(),"请填写考核名称",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(temp_total.equals("")){
                        Toast.makeText(getApplicationContext(), "请填写考核总量", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(temp_utils.equals("")){
                        Toast.makeText(getApplicationContext(), "请填写单位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(temp_integral.equals("")){
                        Toast.makeText(getApplicationContext(), "请填写奖励积分", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // An empty start date defaults to today; adding 0 days leaves the current date
                    // unchanged.
                    if(temp_start.equals("")){
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, 0);
                        temp_start = dF.format(cal.getTime()).toString().trim();
                    }
                    if(temp_end.equals("")){
                        Calendar cal = Calendar.getInstance();
                        // Moving to the year's actual maximum day of year (365, or 366 in a leap
                        // year) makes an empty end date default to the last day of the current
                        // year.
                        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
                        temp_end = dF.format(cal.getTime()).toString().trim();
                    }
                    // Total and integral are passed on as the trimmed text; this class does not
                    // parse them as numbers.
                    submitToServer(temp_name,temp_total,temp_utils,temp_integral,temp_start,temp_end);
                }
                break;
            default:break;
        }
    }

    /**
     * Only a response body of exactly "true" shows the success dialog, which closes this screen;
     * any other body leaves the screen unchanged with no message, and a failure shows a toast.
     */
    public void delete(int psId){
        // The account is read from preferences at call time and sent together with the product id.
        String userAcoount = getUser_2();
        CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.deleteProduct(userAcoount, psId, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // A literal comparison on "true" also handles a null body without throwing.
                if("true".equals(data)){
                    AlertDialog dialog = new AlertDialog(GroupProductInfoActivity.this).builder()
                            .setTitle("提示").setMsg("删除成功!")
                            .setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The activity closes only after the user acknowledges the
                                    // success dialog.
                                    finish();
                                }
                            });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getApplicationContext(), "删除失败,稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示选择时间的view
     * @param tag 标示
     */
    public void showSelectTimeView(final String tag){
        View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        // The picker is built from a fresh inflate on every call, so the start and end dialogs
        // never share wheel state.
        wheelMain = new WheelMain(timepickerview, hasTime);
        wheelMain.screenheight = screenInfo.getHeight();

        String time = " ";
        // The calendar starts at the current moment and is replaced only when JudgeDate accepts
        // time in the given pattern and dateFormat parses it; a parse error is printed and the
        // current moment is kept.
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-dd hh:ss")) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is passed to the wheel as 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // Nothing in this class changes hasTime, so the three-argument date-only form is the one
        // used here.
        if (hasTime) {
            wheelMain.initDateTimePicker(year, month, day, hour, min);
        } else {
            wheelMain.initDateTimePicker(year, month, day);
        }
        new android.app.AlertDialog.Builder(getActivity()).setTitle("选择时间").setView(timepickerview).setPositiveButton("确定", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selected value is read from the wheel only on confirm and reformatted by
                // DateNumberUtil before it is shown.
                String tempDate = wheelMain.getTime();
                DateNumberUtil dateNumberUtil = new DateNumberUtil();
                String endDate = dateNumberUtil.myDateFormat(tempDate);
                // tag 区分开始/结束时间的view
                if(tag.equals("start")){
                    product_start_edit.setText(endDate);
                }else if(tag.equals("end")){
                    product_end_edit.setText(endDate);
                }
            }
        }).setNegativeButton("取消",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * Sends the edited fields for productId; groupId is read in initComp but not sent. Only "true"
     * counts as success and closes the screen, any other body shows the failure message, and
     * onFailure shows a toast.
     */
    private void submitToServer(String temp_name,String temp_total,String temp_utils,String temp_integral,String temp_start,String temp_end){
        CRMFragmentRequest request = new CRMFragmentRequest();
        // The dates are sent as shown in the fields, or as the defaults that onClick filled in.
        request.updateGroupProduct(getUser_2(), productId,temp_name, temp_total,temp_utils, temp_integral,temp_start,temp_end, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if ("true".equals(data)) {
                    new AlertDialog(getActivity()).builder().setMsg("修改成功").setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The screen closes only after the success message is acknowledged, so
                            // the caller sees the edit after the user dismisses it.
                            finish();
                        }
                    }).show();
                } else {
                    new AlertDialog(getActivity()).builder().setMsg("添加失败，稍后再试!").setCancelable(true).setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getApplicationContext(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getUser_2() {
        // The account string is trimmed, so stored surrounding whitespace does not reach the
        // request.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
                APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }

    public String getRoot() {
        // The role is trimmed before being returned, so a stored " 3 " still matches the "3"
        // checks in initComp and onClick.
        String root = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
                APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();

        return root;
    }
}
