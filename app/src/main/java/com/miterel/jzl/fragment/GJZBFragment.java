/*
 * Builds a ranking table for the group picked in the hosting GroupProductRankActivity2: member
 * names in a fixed left column and per-product values in a grid that scrolls sideways, under two
 * header rows made from the product list. On every onResume it finds its views, links the
 * scrolling, creates new adapters and calls setTimeDate. That method copies the group id and date
 * range from the activity and calls getData. The Gson-parsed MemberRank rows supply the header
 * columns, taken from the first row's products, and fill both adapters. The shared left/right
 * flags let only the dragged list move the other.
 */
package com.miterel.jzl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.GroupProductRankActivity2;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.MemberProductFen;
import com.miterel.jzl.entity.MemberRank;
import com.miterel.jzl.entity.TimeDate;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.table.LinkedHorizontalScrollView;
import com.miterel.jzl.table.LvInfoAdapter;
import com.miterel.jzl.table.LvNameAdapter;
import com.miterel.jzl.table.NoScrollHorizontalScrollView;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个奖产的指标
 */
public class GJZBFragment extends Fragment {

    /**
     * Set in onCreateView. Every view lookup in initView goes through it, so it must exist before
     * onResume.
     */
    private View tableFragment;
    private ListView mListViewName;
    private ListView mListViewInfo;
    private LvNameAdapter mLvNormalNameAdapter;
    private LvInfoAdapter mLvNormalInfoAdapter;
    /**
     * False at the start, so no position copying happens until one list is first touched. Both
     * lists' state callbacks change these flags.
     */
    boolean isLeftListEnabled = false;
    boolean isRightListEnabled = false;
    private NoScrollHorizontalScrollView mGoodsNameSV;
    /**
     * The title row is moved only through this container's scroll listener, never independently by
     * this code.
     */
    private LinkedHorizontalScrollView mInfoContainer;
    /**
     * showLayout receives one product label per column, and showLayout2 the sub-title beneath it.
     * init fills both.
     */
    private LinearLayout showLayout, showLayout2;
    private GroupProductRankActivity2 mActivity;
    /**
     * Taken from the activity's TimeDate in setTimeDate and passed on to the request in getData.
     */
    private int groupId;
    String start, end;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        tableFragment = inflater.inflate(R.layout.fragment_group_product_rank_item, container, false);
        return tableFragment;
    }

    /**
     * Each resume, not just the first, calls initView and therefore sends a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView(tableFragment);

    }

    /**
     * Depends on mActivity, which initView assigns, so it must come after initView.
     */
    public void setTimeDate() {
        TimeDate timeDate = mActivity.getTimeDates();
        groupId = timeDate.getGroupId();
        start = timeDate.getStart();
        end = timeDate.getEnd();
        getData(start, end);
    }

    /**
     * Views are looked up before combination uses them, and adapters are created before
     * setTimeDate triggers the request that fills them.
     */
    private void initView(View tableFragment) {
        mActivity = (GroupProductRankActivity2) getActivity();
        mGoodsNameSV = (NoScrollHorizontalScrollView) tableFragment.findViewById(R.id.sv_title);
        mInfoContainer = (LinkedHorizontalScrollView) tableFragment.findViewById(R.id.sv_good_detail);
        mListViewName = (ListView) tableFragment.findViewById(R.id.lv_goods_name);
        mListViewInfo = (ListView) tableFragment.findViewById(R.id.lv_good_info);
        showLayout = (LinearLayout) tableFragment.findViewById(R.id.h_t_l);
        showLayout2 = (LinearLayout) tableFragment.findViewById(R.id.h_t_l_2);
        combination(mListViewName, mListViewInfo, mGoodsNameSV, mInfoContainer);
        mLvNormalNameAdapter = new LvNameAdapter(getActivity());
        mLvNormalInfoAdapter = new LvInfoAdapter(getActivity());
        setTimeDate();
    }

    /**
     * Links the title row to the content's horizontal position, and lets each vertical list pass
     * its first visible row and pixel offset to the other.
     */
    private void combination(ListView lvName, ListView lvDetail, final HorizontalScrollView title, LinkedHorizontalScrollView content) {
        content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {

            @Override
            public void onscroll(LinkedHorizontalScrollView who, int l,
                                 int t, int oldl, int oldt) {
                // If the content scrolls to x=250, the title moves to x=250, keeping each header
                // over its column.
                title.scrollTo(l, t);
            }
        });
        // Overscroll effects are turned off on both lists, so they stop flat at their edges.
        lvName.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch on the name list makes it the leader. When it stops, the detail list may
                // lead again, and the name list's own flag goes off, so the two never echo.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isRightListEnabled = false;
                    isLeftListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    isRightListEnabled = true;
                    isLeftListEnabled = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first child's top is the pixel offset of the first visible row. With row 8
                // at top -40, the detail list is placed at row 8, -40. With no child, as in an
                // empty list, nothing is copied.
                View c = view.getChildAt(0);
                if (c != null && isLeftListEnabled) {
                    lvDetail.setSelectionFromTop(firstVisibleItem, c.getTop());
                }
            }
        });
        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isLeftListEnabled = false;
                    isRightListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    isLeftListEnabled = true;
                    isRightListEnabled = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View c = view.getChildAt(0);
                // Mirror of the name list's copy, active only while this list leads.
                if (c != null && isRightListEnabled) {

                    lvName.setSelectionFromTop(firstVisibleItem, c.getTop());
                }
            }
        });
    }

    /**
     * 查看下级产品以及目标
     *
     * @param start
     * @param end
     */
    public void getData(String start, String end) {
        // Calls getRank02 with the account, group and range. The failure callback is empty, so
        // earlier table contents stay on screen.
        CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getRank02(getUser(), groupId, start, end, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isAdded()) return; // left before the reply
                Gson gson = new Gson();
                // The reply is read as a JSON array of MemberRank.
                List<MemberRank> rank = gson.fromJson(data, new TypeToken<List<MemberRank>>() {
                }.getType());
                List<MemberRank> showInfoList = rank;

                // Left empty, so no names show, unless the first member lists at least one
                // product. The info list always receives the full rows.
                List<MemberRank> showNameList = new ArrayList<>();
                List<String> proDuctList = new ArrayList<>();
                if (rank.size() > 0) {
                    // Header labels come only from the first member's products. For example, name
                    // "Tea" and units "box" give "Tea(box)".
                    List<MemberProductFen> productFens = rank.get(0).getProductFenList();
                    for (int i = 0; i < productFens.size(); i++) {
                        String pNmae = productFens.get(i).getProduct().getProName();
                        String ut = productFens.get(i).getProduct().getProUnits();
                        proDuctList.add(pNmae + "(" + ut + ")");
                    }
                    if (productFens.size() > 0)  showNameList = rank;
                }
                // Headers are built before the adapters are attached, so columns and rows match
                // the same reply.
                init(proDuctList);
                mLvNormalNameAdapter.setMemberRanks(showNameList);
                mLvNormalInfoAdapter.setMemberRanks(showInfoList);
                mListViewName.setAdapter(mLvNormalNameAdapter);
                mListViewInfo.setAdapter(mLvNormalInfoAdapter);
                // Returns the detail list to row 0 at offset 0 after each load.
                mListViewInfo.setSelectionFromTop(0, 0);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {

            }
        });
    }

    /**
     * 头部产品
     *
     * @param productList
     */
    private void init(List<String> productList) {
        // Its single entry is reused as the sub-title of every column.
        String titles[] = {"完成/目标/积分"};
        // Removing the old cells stops a reload from stacking duplicate columns.
        showLayout.removeAllViews();
        showLayout2.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(productList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            // Fixed 440 by 120 pixel cells, so two products make header rows 880 pixels wide.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(440, 120);
            TextView textView2 = new TextView(getActivity());
            textView2.setText(titles[0]);
            textView2.setGravity(Gravity.CENTER);
            textView2.setSingleLine(true);
            textView2.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            //加载布局
            showLayout2.addView(textView2, params);
            // One cell per product in each row keeps showLayout index i directly above showLayout2
            // index i.
            showLayout.addView(textView, params);
        }
    }

    /**
     * 获取登录账号
     *
     * @return
     */
    public String getUser() {
        // Fetches the saved account name from the preferences file and key given in APPStaticInfo,
        // trimmed of surrounding spaces. Requires mActivity.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(mActivity.getApplicationContext(),
                APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }
}
