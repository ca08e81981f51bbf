/*
 * Shows a ranking table for one group: a fixed left column of member names and a horizontally
 * scrollable detail area under two header rows. On each resume it binds the views, reads the group
 * id and date range from the host activity and requests rank data. The JSON reply becomes a list
 * of MemberRank, and the first member's product list supplies one header cell per product. Shared
 * flags keep the two lists vertically aligned, and the title strip follows the detail container
 * sideways. The host must be GroupProductRankActivity2, and initView must run before getData,
 * because the reply handler uses the views and adapters it creates.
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
 * 其他 功能指标    fragment
 */
public class GNZBFragment extends Fragment{
    private NoScrollHorizontalScrollView mGoodsNameSV;
    private LinkedHorizontalScrollView mInfoContainer;
    private ListView mListViewName;
    private ListView mListViewInfo;
    private LvNameAdapter mLvNormalNameAdapter;
    private LvInfoAdapter mLvNormalInfoAdapter;
    private View tableFragment;
    /**
     * Shared by both lists' scroll listeners; the flag that is true marks the list that currently
     * pushes its position to the other.
     */
    boolean isLeftListEnabled =false;
    boolean isRightListEnabled =false;
    private LinearLayout showLayout;
    private LinearLayout showLayout2;
    /**
     * Date range copied from the host's TimeDate and passed unchanged to the rank request.
     */
    String start;
    String end;
    private int groupId;
    private GroupProductRankActivity2 mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so onResume can look up the child views inside it.
        tableFragment =inflater.inflate(R.layout.fragment_group_product_rank_item,container,false);
        return tableFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so views, adapters and listeners are rebuilt and the data is
        // requested again each time the fragment comes back.
        initView(tableFragment);
    }

    public void setTimeDate(){

        // The values are copied into fields first, so groupId is set before getData reads it for
        // the request.
        TimeDate timeDate = mActivity.getTimeDates();
        groupId = timeDate.getGroupId();
        start = timeDate.getStart();
        end = timeDate.getEnd();
        getData(start,end);
    }

    private void initView(View tableFragment){
        // Casting to this activity type throws if another activity hosts the fragment; mActivity
        // must be set before setTimeDate and getUser use it.
        mActivity = (GroupProductRankActivity2)getActivity();
        mGoodsNameSV = (NoScrollHorizontalScrollView) tableFragment.findViewById(R.id.sv_title);
        mInfoContainer = (LinkedHorizontalScrollView) tableFragment.findViewById(R.id.sv_good_detail);
        mListViewName = (ListView) tableFragment.findViewById(R.id.lv_goods_name);
        mListViewInfo = (ListView) tableFragment.findViewById(R.id.lv_good_info);
        showLayout = (LinearLayout) tableFragment.findViewById(R.id.h_t_l);
        showLayout2 = (LinearLayout) tableFragment.findViewById(R.id.h_t_l_2);
        combination(mListViewName,mListViewInfo,mGoodsNameSV, mInfoContainer);
        // New adapters are made on each resume and only reach the lists once a reply arrives, so
        // until then the lists keep any earlier adapters.
        mLvNormalNameAdapter=new LvNameAdapter(getActivity());
        mLvNormalInfoAdapter=new LvInfoAdapter(getActivity());
        setTimeDate();
    }

    /**
     * Whichever list the user starts dragging leads, and the other copies its first visible row
     * and pixel offset. Each touch start turns off the opposite direction so the programmatic
     * scroll of the follower is not echoed back. Idle turns it on again and the stopped list's
     * own direction off.
     */
    private void combination(final ListView lvName, final ListView lvDetail, final HorizontalScrollView title, final LinkedHorizontalScrollView content) {

        // Only the detail container reports horizontal scrolling; the title strip is moved to the
        // same x and y, so the product headers stay over their data columns.
        content.setMyScrollChangeListener (new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onscroll(LinkedHorizontalScrollView view, int x, int y, int oldx, int oldy) {
                title.scrollTo(x, y);
            }
        });
        lvName.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState==SCROLL_STATE_TOUCH_SCROLL)
                {
                    isRightListEnabled=false;
                    isLeftListEnabled=true;


                }

                else if(scrollState==SCROLL_STATE_IDLE)
                {
                    isRightListEnabled=true;
                    isLeftListEnabled=false;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first child is null while the list has no rows, and then there is nothing to
                // copy. Its top is zero or negative; for example, row 3 shown with top -25 puts
                // row 3 at -25 in the other list too, so the rows line up to the pixel.
                View c = view.getChildAt(0);
                if (c == null)
                {
                    return ;
                }
                // Without this check, the follower's own onScroll, fired by setSelectionFromTop,
                // would push its position back to the leader.
                if (isLeftListEnabled)
                {
                    lvDetail.setSelectionFromTop(firstVisibleItem, c.getTop());
                }
            }
        });
        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState==SCROLL_STATE_TOUCH_SCROLL)
                {
                    isLeftListEnabled =false;
                    isRightListEnabled=true;


                }

                else if(scrollState==SCROLL_STATE_IDLE)
                {
                    isLeftListEnabled =true;
                    isRightListEnabled=false;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View c = view.getChildAt(0);
                if (c == null)
                {
                    return ;
                }
                if (isRightListEnabled)
                {
                    lvName.setSelectionFromTop(firstVisibleItem, c.getTop());
                }
            }
        });

    }
    /**
     * 获取数据
     */
    public void getData(String start,String end) {

        CRMFragmentRequest requset = new CRMFragmentRequest();

        requset.getRank03(getUser(), groupId,  start,  end,new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                // Without this check, getActivity and getResources, which init uses, would be
                // unavailable after the fragment is detached.
                if (!isAdded()) return; // left before the reply

                Gson gson = new Gson();
                List<MemberRank> rank = gson.fromJson(data, new TypeToken<List<MemberRank>>() {
                }.getType());
                List<MemberRank> showNameList = new ArrayList<>();
                List<String> proDuctList = new ArrayList<>();

                // The product header order comes only from the first member. For example, a
                // product named Rice with unit kg gives the header "Rice(kg)".
                if (rank.size() > 0) {

                    List<MemberProductFen> productFens = rank.get(0).getProductFenList();

                    for (int i = 0; i < productFens.size(); i++) {

                        String pNmae = productFens.get(i).getProduct().getProName();
                        String ut = productFens.get(i).getProduct().getProUnits();
                        proDuctList.add(pNmae + "(" + ut + ")");
                    }

                    if (productFens.size() > 0) {
                        // The name column is filled only when there is at least one product. The
                        // detail list always gets rank, so with no products it can hold rows that
                        // the name list does not.
                        showNameList = rank;
                    }
                }

                // Headers are rebuilt before the adapters receive the new rows.
                init(proDuctList);

                mLvNormalNameAdapter.setMemberRanks(showNameList);
                mLvNormalInfoAdapter.setMemberRanks(rank);
                mListViewName.setAdapter(mLvNormalNameAdapter);
                mListViewInfo.setAdapter(mLvNormalInfoAdapter);
                // Puts the detail list back at row 0 with offset 0 after the new data is bound.
                mListViewInfo.setSelectionFromTop(0, 0);

            }

            // A failed request changes nothing, so the headers and rows from the last success stay
            // on screen.
            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {

            }
        });
    }

    private void init(List<String> productList){

        // Both header rows are cleared first, so repeated loads replace the cells instead of
        // adding more.
        showLayout.removeAllViews();

        showLayout2.removeAllViews();

        for (int i = 0;i < productList.size();i ++){

            TextView textView = new TextView(getActivity());
            textView.setText(productList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));

            // One params object, 440 by 120 pixels, is reused for both cells, so each product's
            // name sits directly above its label cell of the same width.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(440, 120);

            TextView textView2 = new TextView(getActivity());
            // Every product column gets the same fixed label in the second header row.
            textView2.setText("完成/目标/积分");
            textView2.setGravity(Gravity.CENTER);
            textView2.setSingleLine(true);
            textView2.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));

            showLayout2.addView(textView2,params);
            showLayout.addView(textView,params);

        }
    }


    public String getUser(){

        // Reads the stored account through the host's application context and trims surrounding
        // whitespace before the value is sent with the rank request.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(mActivity.getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;

    }
}
