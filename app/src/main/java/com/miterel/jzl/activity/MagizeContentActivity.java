/*
 * Shows one magazine's cover, price, subscribe button and table of contents, taken from the
 * BookInfo passed in the intent. The "status" extra picks the mode: 0 is for sale, 1 is
 * subscribed, 2 is free. initComp reads the intent once, while initViews runs on every onResume,
 * so it re-renders the screen and fetches the catalogue again each time. Tapping a catalogue entry
 * opens a reader at that entry's page, and unpaid readers can only open entries that start within
 * the first ten pages. A broadcast of "com.miterel.action.update" sets status to 1, and the next
 * onResume redraws the screen in subscribed mode.
 */
package com.miterel.jzl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.ContentsAdapter;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.BookCatalog;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.MagazineContentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.BookUtils;
import com.miterel.jzl.utils.SetBookConverUtils;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

/**
 * 订阅杂志，目录
 *
 */
public class MagizeContentActivity extends BasicActivity {

    private ListView contentListView;
    private ContentsAdapter adapter;
    private String bookName;
    private BookInfo bookInfo;
    private String zfbPices;
    /**
     * 0 means for sale, 1 subscribed, 2 free. The broadcast receiver and the item click listener
     * both read this value.
     */
    public int status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_contents_main);
        AppManager.getAppManager().addActivity(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.miterel.action.update");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running initViews here lets a status change that arrived while another screen was in
        // front show up when the user returns.
        initViews();
    }

    @Override
    protected void initComp() {
        super.initComp();
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 0);
        // The "GridInfo" extra is required, because both initComp and initViews use bookInfo
        // without checking for null.
        bookInfo = (BookInfo) intent.getSerializableExtra("GridInfo");
        navigationBar.display();
        navigationBar.setTitle(bookInfo.getBookName());//获取到书的名称，设置抬头
    }

    private void initViews() {
        ImageView contentImage = (ImageView) findViewById(R.id.content_conver_image);
        TextView contentMagName = (TextView) findViewById(R.id.content_mag_name);
        TextView priceTextView = (TextView) findViewById(R.id.content_price_value);
        TextView buyTetxTextView = (TextView) findViewById(R.id.content_buy_title);

        contentListView = (ListView) findViewById(R.id.content_list);

        int id = bookInfo.getBookId();
        BookUtils.getBookDetails(id);
        // The catalogue loads asynchronously, so adapter stays unset until the reply arrives.
        getMagizeCatalog(id);

        String converPath = bookInfo.getConverPath();
        SetBookConverUtils.setConver(getApplicationContext(), contentImage, bookInfo.getBookTag(), converPath);
        bookName = bookInfo.getBookName();
        contentMagName.setText(bookName);
        double pices = bookInfo.getBookPrices();
        // Two decimals, so a price of 12.5 gives "12.50".
        zfbPices = String.format("%.2f", pices);

        String result = "\u00a5" + String.format("%.2f", pices);
        // A status other than 0, 1 or 2 leaves the price and button as the layout defines them.
        if (status == 0) {
            priceTextView.setText(result);
            buyTetxTextView.setClickable(true);
            buyTetxTextView.setOnClickListener(this);
            buyTetxTextView.setTextColor(getResources().getColor(R.color.text_blue));
        } else if (status == 1) {
            priceTextView.setText(result);
            // Because initViews re-runs, a listener set during an earlier status-0 pass may still
            // be attached. setClickable(false) keeps it from firing.
            buyTetxTextView.setClickable(false);
            buyTetxTextView.setTextColor(getResources().getColor(R.color.text_default));
            buyTetxTextView.setText("已订阅");
        } else if (status == 2) {
            priceTextView.setText("免费");
            buyTetxTextView.setClickable(false);
            buyTetxTextView.setText("免费期刊");
            buyTetxTextView.setTextColor(getResources().getColor(R.color.text_default));
        }

        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Reads whichever adapter getMagizeCatalog attached last, which is the one the
                // list is showing.
                BookCatalog bookCatalog = (BookCatalog) adapter.getItem(pos);
                int bId = bookCatalog.getBookId();
                int pIndex = bookCatalog.getPageFrom();
                // In for-sale mode, an entry with pageFrom 10 opens the preview at index 9, and
                // one with pageFrom 11 gets the subscribe dialog instead.
                if (status == 0) {
                    if (pIndex <= 10) {
                        Intent intent = new Intent(MagizeContentActivity.this, MagizePreviewDetailActivity.class);
                        intent.putExtra("bookId", bId);
                        // Catalogue pages are 1-based and the readers take a 0-based index under
                        // the key "pageIndext", which MagizeDetailActivity reads.
                        intent.putExtra("pageIndext", pIndex - 1);
                        startActivity(intent);
                    } else {
                        new AlertDialog(MagizeContentActivity.this).builder().setTitle("提示")
                                .setMsg("本刊收费，只能看前10页，请先订阅。").setCancelable(false).setPositiveButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                } else {
                    // Any non-zero status, subscribed or free, opens the full reader with no page
                    // limit.
                    Intent intent = new Intent(MagizeContentActivity.this, MagizeDetailActivity.class);
                    intent.putExtra("bookId", bId);
                    intent.putExtra("pageIndext", pIndex - 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.content_buy_title:
                // 0 means not logged in, and the dialog's buttons only close it. 1 means logged in
                // and leads on to buying.
                int login = SharedPrefenceUtil.getIntFromShares(this, APPStaticInfo.UserSharesFile, APPStaticInfo.UserLoginKey);
                if (login == 0) {
                    new AlertDialog(this).builder().setTitle("登录").setMsg("您还未登录，请先登录账号！")
                            .setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else if (login == 1) {
                    String bookTag = bookInfo.getBookTag();
                    // The tag's first letter picks the purchase screen. A tag starting with
                    // neither "h" nor "m" does nothing.
                    if (bookTag.startsWith("h")) {
                        //跳转到刊号购买界面
                        Intent intent = new Intent(MagizeContentActivity.this,
                                BuyHedingBookActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("book", bookInfo);//传入对象
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (bookTag.startsWith("m")) {
                        //订阅杂志
                        Intent intent = new Intent(MagizeContentActivity.this,
                                MagazineSelectorActivity.class);
                        intent.putExtra("MagTag", bookTag);
                        intent.putExtra("MagName", bookName);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the field changes here. The screen updates on the next onResume.
            status = 1;
        }
    };

    /**
     * The book id is sent as a decimal string, for example 42 becomes "42".
     */
    public void getMagizeCatalog(int bookId) {
        MagazineContentRequest request = new MagazineContentRequest();
        request.getMagazine("" + bookId, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson g = new Gson();
                List<BookCatalog> list = g.fromJson(data, new TypeToken<List<BookCatalog>>() {
                }.getType());
                // A new adapter is built on each successful fetch and replaces the previous one on
                // the list.
                adapter = new ContentsAdapter(getApplicationContext());
                adapter.setData(list);
                contentListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getApplicationContext(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private static final int SDK_PAY_FLAG = 1;


}
