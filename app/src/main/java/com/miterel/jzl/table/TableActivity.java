/*
 * Shows a member ranking as a table with a frozen first column and a frozen header row. onCreate
 * finds the views, links their scrolling in combination, creates the two row adapters and calls
 * getData, which requests this month's ranking for the current account and the group given in the
 * intent. On success the header row is built from the first rank's products and both lists get the
 * same rank list, so row i on the left and on the right describe the same member. Horizontal
 * scrolling of the data pane is copied to the header, and vertical scrolling is copied between the
 * two lists by whichever one the user touches.
 */
package com.miterel.jzl.table;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.MemberProductFen;
import com.miterel.jzl.entity.MemberRank;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.List;

public class TableActivity extends AppCompatActivity {

    private NoScrollHorizontalScrollView mGoodsNameSV;
    private LinkedHorizontalScrollView mInfoContainer;
    private ListView mListViewName, mListViewInfo;
    private LvNameAdapter mLvNormalNameAdapter;
    private LvInfoAdapter mLvNormalInfoAdapter;
    private LinearLayout showLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initView();

    }
    /**
     * Adds one header cell per product label to showLayout in response order, so column j of the
     * header sits over cell j of each row.
     */
    private void init(List<String> productList) {
        for (int i =0; i < productList.size(); i++) {
            TextView textView = new TextView(this);

            textView.setText(productList.get(i));
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            // Header cells are sized in raw pixels, not dp, as wide as LvInfoAdapter's cells below.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(440,120);
            showLayout.addView(textView,params);
        }
    }
    private void initView() {
         mGoodsNameSV = (NoScrollHorizontalScrollView) findViewById(R.id.sv_title);
         mInfoContainer = (LinkedHorizontalScrollView) findViewById(R.id.sv_good_detail);
         mListViewName = (ListView) findViewById(R.id.lv_goods_name);
         mListViewInfo = (ListView) findViewById(R.id.lv_good_info);
        showLayout = (LinearLayout) findViewById(R.id.h_t_l);

        combination(mListViewName,mListViewInfo,mGoodsNameSV,mInfoContainer);
        // normal / 普通情况下
        mLvNormalNameAdapter = new LvNameAdapter(this);
        mLvNormalInfoAdapter = new LvInfoAdapter(this);

        getData();
    }

    /**
     * The two flags decide which list is the driver, so that only the list under the user's finger
     * moves the other.
     */
    private void combination(final ListView lvName, final ListView lvDetail,
                             final HorizontalScrollView title, LinkedHorizontalScrollView content){
        content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onscroll(LinkedHorizontalScrollView scrollView, int x, int y,
                                 int oldx, int oldy) {
                title.scrollTo(x, y);
            }
        });

        lvName.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A finger on the left list makes it the driver and mutes the right list's
                // listener, so the setSelectionFromTop calls it causes on the right are not sent
                // back. A fling changes no flag, so the driver keeps driving until the list is
                // idle.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {

                    isRightListEnabled = false;
                    isLeftListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    // Once this list is idle, the right list may drive again, and this one no
                    // longer does, so the two never echo.
                    isRightListEnabled = true;
                    isLeftListEnabled = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View c = view.getChildAt(0);
                // An empty list has no first child and no offset to copy.
                if (c == null) {
                    return;
                }
                if (isLeftListEnabled) {
                    // Copies both the first visible row and its pixel offset. For example, row 7
                    // starting 30 px above the top gives setSelectionFromTop(7, -30) on the right
                    // list, so partly visible rows line up too.
                    lvDetail.setSelectionFromTop(firstVisibleItem, c.getTop());
                }
            }
        });
        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The same hand-off in the other direction: touching the right list makes it the
                // driver, and on idle control returns to the left list.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isLeftListEnabled = false;
                    isRightListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    isLeftListEnabled = true;
                    isRightListEnabled = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                View c = view.getChildAt(0);
                if (c == null) {
                    return;
                }
                if (isRightListEnabled) {
                    lvName.setSelectionFromTop(firstVisibleItem, c.getTop());
                }

            }
        });
    }

    /**
     * Both start false, so neither list copies the other until one receives a touch scroll.
     */
    boolean isLeftListEnabled = false;
    boolean isRightListEnabled = false;

    public void getData() {
        // Without a groupId extra the request uses group 0. The period runs from
        // DateNumberUtil.getMonthFirstDay to getMonthLastDay.
        CRMFragmentRequest requset = new CRMFragmentRequest();
        // The group that opened this screen, ranked for the current month.
        requset.getRank01(getUser_2(), getIntent().getIntExtra("groupId", 0), DateNumberUtil.getMonthFirstDay(),
                DateNumberUtil.getMonthLastDay(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();

                // The anonymous TypeToken subclass carries List<MemberRank> as its generic type,
                // which a plain List.class would lose, so Gson builds MemberRank elements.
                List<MemberRank> listData = gson.fromJson(data, new TypeToken<List<MemberRank>>() {
                }.getType());
                List<String> proDuctList = new ArrayList<String>();

                // Header labels come only from the first rank, so every rank is expected to list
                // the same products in the same order. An empty response has no labels.
                List<MemberProductFen> productFens = listData.size() > 0 ? listData.get(0).getProductFenList() : new ArrayList<MemberProductFen>();
                for(int i =0; i < productFens.size(); i++) {
                    String pNmae = productFens.get(i).getProduct().getProName();
                    String ut  =productFens.get(i).getProduct().getProUnits();
                    // Each label is the name followed by the units in parentheses, for example Tea
                    // and box give Tea(box).
                    proDuctList.add(pNmae+"("+ut+")");
                }
                init(proDuctList);
                mLvNormalNameAdapter.setMemberRanks(listData);
                mLvNormalInfoAdapter.setMemberRanks(listData);

                // Adapters are attached only here, so both lists stay empty until a response
                // succeeds, and a failure leaves them empty with a message.
                mListViewName.setAdapter(mLvNormalNameAdapter);
                mListViewInfo.setAdapter(mLvNormalInfoAdapter);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getApplicationContext(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });

    }
    //获取Account
    public String getUser_2() {
        // Account name read from the user preferences file with surrounding whitespace trimmed;
        // getData sends it to identify the requester.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }

}
