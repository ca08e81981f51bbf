/*
 * Hosts two magazine tabs, all and free, swapping two child fragments inside the main_content
 * container. Each tab press resets both tab headers, hides whichever children already exist, then
 * highlights the chosen header and shows its fragment. On its first use a fragment is created and
 * added under the tag "all" or "free". Children are hidden rather than removed, so each keeps its
 * state across tab switches.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;

/**
 * 杂志主页面
 * 
 */
public class MagazineFragment extends Fragment implements View.OnClickListener {



    private int groupId = 0;
    private View containerView;
    // 免费杂志fragment
    private FreeMagizeFragment freeMagizeFragment;
    // 全部杂志fragment
    private AllMagizeFragment allMagizeFragment;
    // 全部杂志布局
    private LinearLayout allMagizTab;
    // 免费杂志布局
    private LinearLayout  freeMagizTab;
    
    // 每个Tab页面上的TextView控件
    private TextView allMagizTitle;
    // 每个Tab页面上的ImageView控件
    private ImageView allMagizImage;
    // 每个Tab页面上的TextView控件
    private TextView freeMagizTitle;
    // 每个Tab页面上的ImageView控件
    private ImageView freeMagizImage;
    // 用于对Fragment进行管理
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        containerView = inflater.inflate(
                R.layout.fragment_magazine_main, container,
                false);
        initViews(containerView);
        return containerView;
    }

    public void initViews(View view) {
        // Uses the activity's fragment manager, so the children are registered there and are
        // looked up by tag in that same manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        // After a re-creation the manager holds the children it restored; the tabs take those again.
        allMagizeFragment = (AllMagizeFragment) fragmentManager.findFragmentByTag("all");
        freeMagizeFragment = (FreeMagizeFragment) fragmentManager.findFragmentByTag("free");
        // 获取全部杂志布局
        allMagizTab = (LinearLayout) view
                .findViewById(R.id.main_all_magiz_layout);
        // 获取免费杂志布局
        freeMagizTab = (LinearLayout) view
                .findViewById(R.id.main_free_magiz_layout);
    
        allMagizTitle = (TextView) view.findViewById(R.id.main_all_magiz_title);
        allMagizImage = (ImageView) view.findViewById(R.id.main_all_magiz_image);
        freeMagizTitle = (TextView) view.findViewById(R.id.main_free_magiz_title);
        freeMagizImage = (ImageView) view.findViewById(R.id.main_free_magiz_image);
      
       

        
        allMagizTab.setOnClickListener(this);
        freeMagizTab.setOnClickListener(this);
       
       
       
        // The all tab is selected each time the view is created.
        setTabSelection(0);
    }

    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        
        CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getGroupstation(groupId, new RequestCallback() {

            @Override
            public void onSuccess(String data) {
               
            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {
               
            }
        });
        
    }

  
    
    @Override
    public void onClick(View view) {
        // Maps each tab header to its index for setTabSelection.
        switch (view.getId()) {
            case R.id.main_all_magiz_layout:
                setTabSelection(0);
                break;
            case R.id.main_free_magiz_layout:
                setTabSelection(1);
                break;
           
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。0表示全部杂志，1表示免费杂志。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index other than 0 or 1 leaves everything hidden and unhighlighted, but the
        // transaction is still committed.
        switch (index) {
            case 0:
                // 当点击了全部杂志tab时，改变控件的图片和文字颜色
                allMagizImage.setImageResource(R.drawable.selected_line);
                allMagizTitle.setTextColor(Color.BLUE);
                if (allMagizeFragment == null) {
                    // 如果AllMagizeFragment为空，则创建一个并添加到界面上
                    allMagizeFragment = new AllMagizeFragment();
                    // The tag is what lets initViews find this fragment again after re-creation
                    // instead of adding a second copy.
                    transaction.add(R.id.main_content, allMagizeFragment, "all");
                } else {
                    // 如果AllMagizeFragment不为空，则直接将它显示出来
                    transaction.show(allMagizeFragment);
                }
                break;
            case 1:
                // 当点击了免费杂志tab时，改变控件的图片和文字颜色
                freeMagizImage.setImageResource(R.drawable.selected_line);
                freeMagizTitle.setTextColor(Color.BLUE);
                if (freeMagizeFragment == null) {
                    // 如果FreeMagizeFragment为空，则创建一个并添加到界面上
                    freeMagizeFragment = new FreeMagizeFragment();
                    transaction.add(R.id.main_content, freeMagizeFragment, "free");
                } else {
                    // 如果FreeMagizeFragment不为空，则直接将它显示出来
                    transaction.show(freeMagizeFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction, so the hide, show and add steps apply together on the
        // main thread shortly afterwards.
        transaction.commit();
    }

    /**
     * 清空所有的选中状态。
     */
    private void clearSelection() {
        allMagizImage.setImageResource(R.drawable.unselected_line);
        // Both headers go back to the unselected line and black text before one of them is
        // highlighted again.
        allMagizTitle.setTextColor(Color.parseColor("#000000"));
        freeMagizImage.setImageResource(R.drawable.unselected_line);
        freeMagizTitle.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     * 
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; a tab never opened has no fragment yet, so
        // there is nothing to hide.
        if (allMagizeFragment != null) {
            transaction.hide(allMagizeFragment);
        }
        if (freeMagizeFragment != null) {
            transaction.hide(freeMagizeFragment);
        }
    }

}
