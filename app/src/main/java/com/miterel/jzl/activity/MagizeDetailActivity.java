/*
 * Full-page magazine reader. It shows the pages held in BookUtils.bookContentList in a ViewPager,
 * starting at the index passed as "pageIndext". onCreate runs initData first, because both the
 * action bar title and the pager need the page list. The custom action bar shows "current/total".
 * Its back and catalogue buttons both close the reader, and its search button opens
 * MagizeSearchActivity. Every tenth page selected clears the cache through CacheUtils.
 */
package com.miterel.jzl.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ViewPagerAdapter;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.entity.BookContent;
import com.miterel.jzl.utils.BookUtils;
import com.miterel.jzl.utils.CacheUtils;
import com.miterel.jzl.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅杂志，查看大图
 *
 */
public class MagizeDetailActivity extends Activity implements ViewPager.OnPageChangeListener {

    private TextView tv_bar_title;
    /**
     * initData replaces this empty list with the shared BookUtils list itself, not a copy, so the
     * reader sees that list's current contents.
     */
    private List<BookContent> Resources = new ArrayList<BookContent>();
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magize_detail_main);
        AppManager.getAppManager().addActivity(this);

        initData();
        initCustomerActionbar();
        initViews();

    }

    private void initData() {
        page = getIntent().getIntExtra("pageIndext", 0);
        Resources = BookUtils.bookContentList;
    }

    private boolean initCustomerActionbar() {
        ActionBar mActionBar = getActionBar();
        if (mActionBar == null) {
            return false;
        }
        // Shows only the custom view, without the default title or home icon.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// 显示自定义视图
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(R.layout.top_actionbar_catalog_search);
        tv_bar_title = (TextView) mActionBar.getCustomView().findViewById(R.id.search_back_bar_title);
        // The label starts at page 1, and onPageSelected keeps it current afterwards.
        tv_bar_title.setText("1" + "/" + Resources.size());
        View backView = mActionBar.getCustomView().findViewById(R.id.search_bar_back_layout);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        View catalogView = mActionBar.getCustomView().findViewById(R.id.search_bar_cata_layout);
        catalogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        View searchView = mActionBar.getCustomView().findViewById(R.id.search_bar_search_layout);
        searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MagizeDetailActivity.this, MagizeSearchActivity.class);
                startActivity(intent);
            }
        });
        return true;
    }

    private void initViews() {
        // One TouchImageView per page, so the adapter gets as many views as there are content
        // entries.
        ArrayList<TouchImageView> views = new ArrayList<TouchImageView>(Resources.size());
        for (int i = 0; i < Resources.size(); i++) {
            TouchImageView bookImage = new TouchImageView(this);
            views.add(bookImage);
        }
        ViewPager mViewPager = (ViewPager) findViewById(R.id.ViewPager);
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getApplicationContext(), views, Resources);
        mViewPager.setAdapter(mAdapter);
        // The listener is attached before setCurrentItem, so jumping to a start index of 4 fires
        // onPageSelected and the title becomes "5/N". Starting at 0 fires nothing and keeps "1/N".
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(page);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // position + 1 is added as a number before it is joined to the string, so position 4 in a
        // 20-page list shows "5/20".
        tv_bar_title.setText(position + 1 + "/" + Resources.size());
        // Fires on positions 0, 10, 20 and so on, that is when pages labelled 1, 11, 21 are
        // selected.
        if (position % 10 == 0) {
            CacheUtils.clearAllCache(this);
        }
    }
}
