/*
 * Shows a ranking table for a group inside GroupProductRankActivity2, made of a fixed name column
 * beside a horizontally scrollable detail area, with a header cell per product. Each onResume
 * re-finds the views, links the scrolling, builds fresh adapters and calls setTimeDate, which
 * pulls the group id and date range from the host activity and requests the ranking. The reply is
 * parsed into MemberRank objects; product headers come from the first member's product list, and
 * both lists get adapters over the ranked members. Vertical scrolling of the two lists is kept in
 * step through shared flags, and horizontal scrolling of the detail area is copied to the title
 * area.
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

public class YWZBFragment extends Fragment {

    private View tableFragment;
    /**
     * Set by initView from getActivity(); the cast requires the host to be
     * GroupProductRankActivity2, and getUser and setTimeDate depend on it being set.
     */
    private GroupProductRankActivity2 mActivity;
    /**
     * 具体内容区域
     */
    private LinkedHorizontalScrollView mInfoContainer;
    /**
     * 具体名称区域
     */
    private NoScrollHorizontalScrollView mGoodsNameSV;
    /**
     * 具体内容
     */
    private ListView mListViewInfo;
    /**
     * 商品名称
     */
    private ListView mListViewName;
    private LvNameAdapter mLvNormalNameAdapter;
    private LvInfoAdapter mLvNormalInfoAdapter;
    private int groupId;
    private LinearLayout showLayout;
    private LinearLayout showLayout2;

    /**
     * Decide which list currently drives the other's vertical position; both start false, so
     * neither list syncs until a scroll state change sets one.
     */
    boolean isLeftListEnabled = false;
    boolean isRightListEnabled = false;
    /**
     * Date range last read from the host activity, passed unchanged to the request.
     */
    String start;
    String end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        tableFragment = inflater.inflate(
                R.layout.fragment_group_product_rank_item, container, false);
        return tableFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this fragment repeats the view lookup, the
        // listener setup and a new ranking request.
        initView(tableFragment);
    }


    public void setTimeDate() {
        // Reads the host's current TimeDate and reloads; calling it again after the host changes
        // its dates refreshes the table.
        TimeDate timeDate = mActivity.getTimeDates();
        groupId = timeDate.getGroupId();
        start = timeDate.getStart();
        end = timeDate.getEnd();
        getData(start, end);
    }

    /**
     * 初始化默认商品信息
     */
    private void initView(View tableFragment) {
        mActivity = ((GroupProductRankActivity2) getActivity());
        mGoodsNameSV = (NoScrollHorizontalScrollView) tableFragment
                .findViewById(R.id.sv_title);
        mInfoContainer = (LinkedHorizontalScrollView) tableFragment
                .findViewById(R.id.sv_good_detail);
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
     * 上下滑动事件的联动
     *
     * @param lvName    名称
     * @param lvDetail  明细
     * @param title     名称区域
     * @param content   内容区域
     */
    private void combination(final ListView lvName, final ListView lvDetail, final HorizontalScrollView title, LinkedHorizontalScrollView content) {
        content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
            @Override
            public void onscroll(LinkedHorizontalScrollView view, int x, int y, int oldx, int oldy) {
                // The detail area's horizontal offset is copied to the title area so the column
                // headers stay above their columns.
                title.scrollTo(x, y);
            }
        });
        lvName.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        lvDetail.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        lvName.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Touching the name list makes it the driver and stops the detail list from
                // pushing back; when it comes to rest, the roles flip so the detail list drives
                // next.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isRightListEnabled = false;
                    isLeftListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    //ListView的滑动已经停止，并重新生成内容布局
                    isRightListEnabled = true;
                    isLeftListEnabled = false;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Copies the first visible row and its pixel offset, e.g. row 7 with top -25
                // places row 7 of the other list 25 pixels above its top edge, keeping the rows
                // aligned.
                View c = absListView.getChildAt(0);
                if (c != null && isLeftListEnabled)
                    lvDetail.setSelectionFromTop(firstVisibleItem, c.getTop());
            }
        });

        lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Same rules as the name list, with the roles swapped.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    isLeftListEnabled = false;
                    isRightListEnabled = true;
                } else if (scrollState == SCROLL_STATE_IDLE) {
                    //ListView的滑动已经停止，并重新生成内容布局
                    isLeftListEnabled = true;
                    isRightListEnabled = false;
                }
            }


            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View c = absListView.getChildAt(0);
                if (c != null && isRightListEnabled)
                    lvName.setSelectionFromTop(firstVisibleItem, c.getTop());
            }
        });

    }


    public void getData(String start, String end) {
        CRMFragmentRequest requset = new CRMFragmentRequest();
        // groupId comes from the last setTimeDate call, not from the arguments.
        requset.getRank01(getUser(), groupId, start, end, new RequestCallback() {

            @Override
            public void onSuccess(final String data) {
                if (!isAdded()) return; // left before the reply
                Gson gson = new Gson();
                List<MemberRank> rank = gson.fromJson(data, new TypeToken<List<MemberRank>>() {
                }.getType());

                List<MemberRank> showNameList = new ArrayList<MemberRank>();
                List<String> proDuctList = new ArrayList<String>();
                // Headers are taken from the first member's products only, each labelled
                // name(units), e.g. name X with units Y becomes X(Y).
                if (rank.size() > 0) {
                    List<MemberProductFen> productFens = rank.get(0).getProductFenList();
                    for (int i = 0; i < productFens.size(); i++) {
                        String pNmae = productFens.get(i).getProduct().getProName();
                        String ut = productFens.get(i).getProduct().getProUnits();
                        proDuctList.add(pNmae + "(" + ut + ")");
                    }
                    // The name column is filled only when the first member has at least one
                    // product; otherwise it gets an empty list while the detail list still gets
                    // every member.
                    if (productFens.size() > 0) {
                        showNameList = rank;
                    }

                }
                init(proDuctList);
                mLvNormalNameAdapter.setMemberRanks(showNameList);
                mLvNormalInfoAdapter.setMemberRanks(rank);
                mListViewName.setAdapter(mLvNormalNameAdapter);
                mListViewInfo.setAdapter(mLvNormalInfoAdapter);
                // Resets the detail list to the top after each reload.
                mListViewInfo.setSelectionFromTop(0, 0);

            }

            // On failure the previous table stays as it was.
            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {

            }
        });
    }

    private void init(List<String> productList) {
        // Clears both header rows before adding, so reloads do not stack headers.
        showLayout.removeAllViews();
        showLayout2.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(productList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            // Each product gets a 440x120 pixel cell in both rows, its name above and the fixed
            // completed/target/points label below, so the two rows always hold the same number of
            // cells.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(440, 120);
            TextView textView2 = new TextView(getActivity());
            textView2.setText("完成/目标/积分");
            textView2.setGravity(Gravity.CENTER);
            textView2.setSingleLine(true);
            textView2.setBackground(getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            showLayout2.addView(textView2, params);
            showLayout.addView(textView, params);
        }

    }

    public String getUser() {
        // Uses mActivity, so it works only after initView has set it; the trimmed account is sent
        // with the ranking request.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(mActivity.getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }


}
