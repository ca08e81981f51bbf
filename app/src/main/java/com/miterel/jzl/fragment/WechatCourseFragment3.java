/*
 * Builds a list screen whose only content is a header and a footer: the header is a looping,
 * auto-advancing pager of top videos fetched for the stored user account, and the footer is a
 * five-tab pager of child fragments switched by clickable labels. onCreateView inflates the list
 * and calls initoriViews, which attaches the header (starting the video request) and the footer
 * before setting an adapter over an empty list. When the video reply arrives, the list is padded
 * at both ends and handed to initCustPager. A Handler message loop then advances the page every
 * two seconds, while a page listener jumps silently from the padded ends back into the real range.
 * The static list reference lets scrollViewToPos scroll the most recently created list from
 * outside.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.CourseListAdapter;
import com.miterel.jzl.adapter.CustPagerAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.ProjectSurery;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class WechatCourseFragment3 extends Fragment implements View.OnClickListener {

    private ViewPager pagerView;
    private View wechat_course_fragment;
    private NoScrollViewPager vp;
    private View gwLayout;
    private View wdLayout;
    private View cpLayout;
    private View gjLayout;
    private View qtLayout;
    private TextView item_weixin;
    private TextView item_tongxunlu;
    private TextView item_faxian;
    private TextView item_me;
    private TextView item_qita;
    private ImageView gwImage;
    private ImageView wdImage;
    private ImageView cpImage;
    private ImageView gjImage;
    private ImageView qtImage;
    private ChanPinFragment cpf;
    private GangWeiFragment gwf;
    private GongJuFragment gjf;
    private QiTaFragment qtf;
    private WangDianFragment wdf;
    /**
     * Gates the self-rescheduling loop in custhandler; initCustPager sets it to true once the
     * video pager has an adapter.
     */
    private boolean isRunning = false;
    /**
     * Holds the videos as padded by initData, with the last item copied to the front and the first
     * copied to the end; the page listener reads its size to find the wrap points.
     */
    List<Video> topVideo = new ArrayList<Video>();

    private FragmentAdapter mFragmentAdapter;

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Static so scrollViewToPos can reach it without an instance; it holds whichever list was
     * created last.
     */
    private static ListView mListView;
    private CourseListAdapter mAdapter;

    /**
     * Each message moves the header pager one page forward and, while isRunning is true, queues
     * the next message 2000 ms later, so a single message keeps a two-second loop going; the page
     * listener handles wrapping past the padded end.
     */
    private Handler custhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
            if (isRunning) {
                custhandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        wechat_course_fragment = inflater.inflate(R.layout.activity_standard_list, container,
                false);
        initoriViews(wechat_course_fragment);
        return wechat_course_fragment;
    }

    private void initoriViews(View view) {
        mListView = (ListView) view.findViewById(R.id.standard_list);
        mAdapter = new CourseListAdapter(getActivity());
        // The adapter starts with an empty list, so the list shows only the header and footer
        // added below.
        List<ProjectSurery> surery = new ArrayList<ProjectSurery>();
        mAdapter.setData(surery);
        mListView.addHeaderView(initHeaderView());
        mListView.addFooterView(initFooterView2());
        mListView.setAdapter(mAdapter);

    }

    public static void scrollViewToPos(int y, int duration) {
        // Adds the first visible child's top (zero, or negative when partly scrolled off) to y
        // before smooth-scrolling; e.g. y=300 with a child top of -40 scrolls by 260 pixels over
        // duration ms. It needs the list created and at least one child laid out, since
        // getChildAt(0) is used directly.
        int myY = mListView.getChildAt(0).getTop(); //第一个item的top作为基准
        mListView.smoothScrollBy(y + myY, duration);
    }

    private View initHeaderView() {
        View headView = getActivity().getLayoutInflater().inflate(R.layout.top_video_layout, null);
        pagerView = (ViewPager) headView.findViewById(R.id.page_recommend_course);
        // Starts the video request now; the pager gets its adapter only when the reply arrives.
        initData();
        return headView;
    }

    private View initFooterView2() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_wc_new_view, null);
        item_weixin = (TextView) view.findViewById(R.id.item_weixin);
        item_tongxunlu = (TextView) view.findViewById(R.id.item_tongxunlu);
        item_faxian = (TextView) view.findViewById(R.id.item_faxian);
        item_me = (TextView) view.findViewById(R.id.item_me);
        item_qita = (TextView) view.findViewById(R.id.item_qita);
        vp = (NoScrollViewPager) view.findViewById(R.id.mainViewPager);
        gwLayout = view.findViewById(R.id.all_gw_layout);
        wdLayout = view.findViewById(R.id.all_wd_layout);
        cpLayout = view.findViewById(R.id.all_cp_layout);
        gjLayout = view.findViewById(R.id.all_gj_layout);
        qtLayout = view.findViewById(R.id.all_qt_layout);
        gwLayout.setOnClickListener(this);
        wdLayout.setOnClickListener(this);
        cpLayout.setOnClickListener(this);
        gjLayout.setOnClickListener(this);
        qtLayout.setOnClickListener(this);
        gwf = new GangWeiFragment();
        wdf = new WangDianFragment();
        cpf = new ChanPinFragment();
        gjf = new GongJuFragment();
        qtf = new QiTaFragment();
        // Cleared first so a repeated call does not keep earlier fragments; the order of the adds
        // fixes the page indexes 0-4 used by onClick and changeTextColor.
        mFragmentList.clear();
        mFragmentList.add(gwf);
        mFragmentList.add(wdf);
        mFragmentList.add(cpf);
        mFragmentList.add(gjf);
        mFragmentList.add(qtf);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        // A limit of 5 covers every other page, so all five fragments stay created while switching
        // tabs.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(mFragmentAdapter);
        vp.setCurrentItem(0);
        // Matches page 0 selected above; later highlights come from changeTextColor.
        item_weixin.setTextColor(Color.parseColor("#22aae0"));
        return view;
    }

    @SuppressLint("ResourceAsColor")
    private void changeTextColor(int num) {
        // Highlights the label at index num in the accent colour and paints the other four black;
        // a num outside 0-4 leaves all colours unchanged.
        if (num == 0) {
            item_weixin.setTextColor(Color.parseColor("#22aae0"));
            item_tongxunlu.setTextColor(Color.parseColor("#000000"));
            item_faxian.setTextColor(Color.parseColor("#000000"));
            item_me.setTextColor(Color.parseColor("#000000"));
            item_qita.setTextColor(Color.parseColor("#000000"));
        } else if (num == 1) {
            item_tongxunlu.setTextColor(Color.parseColor("#22aae0"));
            item_weixin.setTextColor(Color.parseColor("#000000"));
            item_faxian.setTextColor(Color.parseColor("#000000"));
            item_me.setTextColor(Color.parseColor("#000000"));
            item_qita.setTextColor(Color.parseColor("#000000"));
        } else if (num == 2) {
            item_faxian.setTextColor(Color.parseColor("#22aae0"));
            item_weixin.setTextColor(Color.parseColor("#000000"));
            item_tongxunlu.setTextColor(Color.parseColor("#000000"));
            item_me.setTextColor(Color.parseColor("#000000"));
            item_qita.setTextColor(Color.parseColor("#000000"));
        } else if (num == 3) {
            item_me.setTextColor(Color.parseColor("#22aae0"));
            item_weixin.setTextColor(Color.parseColor("#000000"));
            item_tongxunlu.setTextColor(Color.parseColor("#000000"));
            item_faxian.setTextColor(Color.parseColor("#000000"));
            item_qita.setTextColor(Color.parseColor("#000000"));
        } else if (num == 4) {
            item_qita.setTextColor(Color.parseColor("#22aae0"));
            item_me.setTextColor(Color.parseColor("#000000"));
            item_weixin.setTextColor(Color.parseColor("#000000"));
            item_tongxunlu.setTextColor(Color.parseColor("#000000"));
            item_faxian.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Serves pages straight from the list it is given and keeps that reference, so it reads
     * mFragmentList itself rather than a snapshot.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(
                FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Inflates one page view per entry of the padded list, so the view count equals topVideoList.size().
     */
    private void initCustPager(final List<Video> topVideoList) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ArrayList<View> pageViews = new ArrayList<View>(topVideoList.size());
        for (int i = 0; i < topVideoList.size(); i++) {
            View pageView = inflater.inflate(R.layout.image_viewpager_item, null);
            pageViews.add(pageView);
        }
        // The adapter gets both the views and the padded list, one view per entry.
        CustPagerAdapter custAdapter = new CustPagerAdapter(getActivity(), pageViews, topVideoList);
        pagerView.setAdapter(custAdapter);
        isRunning = true;
        // Removing pending messages first keeps a repeated call from running a second two-second
        // loop beside the first.
        custhandler.removeMessages(0);
        custhandler.sendEmptyMessageDelayed(0, 2000);
        // Index 1 is the first real video, since index 0 is the padded copy of the last one.
        pagerView.setCurrentItem(1);
        pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Wrap example: videos A,B,C are padded to C,A,B,C,A (size 5); landing on index 0
                // jumps to 3 (the real C) and landing on 4 jumps to 1 (the real A), without
                // animation so the swap is not seen. An empty list skips the check.
                if (topVideo.size() > 1) {
                    if (position < 1) {//首位之前，跳转到末尾（N）
                        position = topVideo.size() - 2;
                        pagerView.setCurrentItem(position, false);//false:不显示跳转过程的动画
                    } else if (position > topVideo.size() - 2) {//末位之后，跳转到首位（1）
                        pagerView.setCurrentItem(1, false);//false:不显示跳转过程的动画
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    private void initData() {
        CRMFragmentRequest rquset = new CRMFragmentRequest();
        rquset.getTopVideo(getUser(),
                new RequestCallback() {

                    @Override
                    public void onSuccess(final String data) {
                        // Ignores replies that arrive after the fragment is detached, before
                        // initCustPager needs getActivity().
                        if (!isAdded()) return;
                        Gson gson = new Gson();
                        topVideo.clear();
                        topVideo = gson.fromJson(data, new TypeToken<List<Video>>() {
                        }.getType());
                        // 首尾各补一项，用于循环轮播
                        if (topVideo.size() > 0) {
                            // With one video V the padded list is V,V,V; with none, nothing is
                            // added and the pager gets an empty list.
                            Video firstCust = topVideo.get(0);
                            Video lastCust = topVideo.get(topVideo.size() - 1);
                            topVideo.add(0, lastCust);
                            topVideo.add(firstCust);
                        }
                        initCustPager(topVideo);
                    }

                    // On failure nothing happens: the header pager stays without an adapter and no
                    // auto-advance starts.
                    @Override
                    public void onFailure(String errorCode, String errorMsg, String data) {


                    }
                });
    }


    /**
     * 点击切换的监听
     */
    @Override
    public void onClick(View v) {
        // Each tab layout maps to the page index of its fragment in mFragmentList and to the label
        // with the same index; the page switch is animated.
        switch (v.getId()) {
            case R.id.all_gw_layout:
                vp.setCurrentItem(0, true);
                changeTextColor(0);
                break;
            case R.id.all_wd_layout:
                vp.setCurrentItem(1, true);
                changeTextColor(1);
                break;
            case R.id.all_cp_layout:
                vp.setCurrentItem(2, true);
                changeTextColor(2);
                break;
            case R.id.all_gj_layout:
                vp.setCurrentItem(3, true);
                changeTextColor(3);
                break;
            case R.id.all_qt_layout:
                vp.setCurrentItem(4, true);
                changeTextColor(4);
                break;
        }
    }


    public String getUser() {
        // Reads the stored account from shared preferences and trims it; the account is sent with
        // the video request.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }

}
