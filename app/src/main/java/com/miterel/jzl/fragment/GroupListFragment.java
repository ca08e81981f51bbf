/*
 * Shows the group tab: when the access request answers "true" for the signed-in account, it loads
 * products with their group rankings and a rolling strip of announcements; any other answer shows
 * the invite-code panel instead. Each resume calls getCrmRoot, whose answer picks one of three
 * panels (groups, no groups, invite code) and, on access, starts getRankData and initGonggao. The
 * product list drives the group list: the chosen product's group ranks fill groupRankAdapter, and
 * taps open detail screens. Every request is keyed by the account string that getUser reads from
 * shared preferences.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AddGroupActivity;
import com.miterel.jzl.activity.AllAllGroupGongGaoListActivity;
import com.miterel.jzl.activity.GroupGongGaoDetailsActivity;
import com.miterel.jzl.activity.GroupProductRankActivity2;
import com.miterel.jzl.adapter.GroupProductListAdapter;
import com.miterel.jzl.adapter.ProductGroupRankAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupGongGao;
import com.miterel.jzl.entity.GroupRank;
import com.miterel.jzl.entity.ProductRank;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.RollingView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 群组列表
 */
public class GroupListFragment extends Fragment implements View.OnClickListener {

    /**
     * Rolling announcement strip; with a page size of 1 its current page is used directly as an
     * index into listData, so the two must hold the same entries in the same order.
     */
    private RollingView mRollingView;
    private EditText vipEdit;
    /**
     * Replaced by a freshly parsed list on each successful getRankData, then handed to
     * productListAdapter through setData.
     */
    private List<ProductRank> productListData = new ArrayList<ProductRank>();
    /**
     * Announcements in the order shown by the rolling strip; replaced on each successful
     * initGonggao.
     */
    private List<GroupGongGao> listData = new ArrayList<GroupGongGao>();
    private ListView productList;
    private ListView groupList;
    private TextView vipNoteText;
    private Button vipBtn;
    private Button noaddMoreButton;
    private TextView more_gg_layout;
    private ImageView addGbtn;
    /**
     * These three panels are alternatives: the callbacks below make haveGroupView visible when
     * products exist, noGroupView when the product list is empty, and vipView when access is
     * refused, hiding the other two each time.
     */
    private View haveGroupView;
    private View vipView;
    private View noGroupView;

    private ProductGroupRankAdapter groupRankAdapter;
    private GroupProductListAdapter productListAdapter;

    private int cur_pos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View contentLayout = inflater.inflate(
                R.layout.activity_jixiao_list_main_2, container, false);
        initViews(contentLayout);
        return contentLayout;
    }

    /**
     * Only binds views and click listeners; no data is loaded here. The adapters are created now
     * but are attached to their lists only after data arrives.
     */
    protected void initViews(View cView) {
        mRollingView = (RollingView) cView.findViewById(R.id.all_gg_rolling_view);

        haveGroupView = cView.findViewById(R.id.jx_have_group_layout);
        productList = (ListView) cView.findViewById(R.id.product_name_list);
        groupList = (ListView) cView.findViewById(R.id.group_rank_list);
        addGbtn = (ImageView) cView.findViewById(R.id.add_group_btn);

        noGroupView = cView.findViewById(R.id.jx_no_group_layout);
        noaddMoreButton = (Button) cView.findViewById(R.id.jx_no_group_add);

        more_gg_layout = (TextView) cView.findViewById(R.id.all_gg_more_layout);
        vipView = cView.findViewById(R.id.crm_vip_layout);
        vipEdit = (EditText) cView.findViewById(R.id.crm_root_code_edit);
        vipBtn = (Button) cView.findViewById(R.id.crm_root_code_btn);
        vipNoteText = (TextView) cView.findViewById(R.id.crm_root_code_note);

        // These four views share the fragment's onClick, which dispatches on the view id.
        vipNoteText.setOnClickListener(this);
        vipBtn.setOnClickListener(this);
        noaddMoreButton.setOnClickListener(this);
        more_gg_layout.setOnClickListener(this);
        productListAdapter = new GroupProductListAdapter(getActivity());
        groupRankAdapter = new ProductGroupRankAdapter(getActivity());

        // getCrmRoot hides and disables this icon when access is refused, and getRankData shows
        // and enables it again.
        addGbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddGroupActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Gatekeeper for the whole tab. Only a body exactly equal to "true" counts as access; any
     * other body, such as "false" or "TRUE", switches to the invite-code panel.
     */
    private void getCrmRoot() {
        CRMFragmentRequest request = new CRMFragmentRequest();
        request.getCRMroot(getUser(), new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                if (data.equals("true")) {
                    // The two requests run independently; neither waits for the other, so the
                    // strip and the lists may fill in either order.
                    getRankData(); // 获取产品和群组的数据
                    initGonggao();
                } else {
                   
                    // Both group panels and the add icon are hidden so only the invite-code panel
                    // is left on screen.
                    haveGroupView.setVisibility(View.GONE);
                    noGroupView.setVisibility(View.GONE);
                    vipView.setVisibility(View.VISIBLE);
                    addGbtn.setVisibility(View.GONE);
                    addGbtn.setClickable(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {

            }
        });

    }

    /**
     * Looks up the product at the given row and shows its group ranks; for example, position 0
     * after a load shows the first product's groups. Setting the adapter again makes the list
     * rebuild from the new data.
     */
    private void setGrouprankData(int position) {
        ProductRank rank = (ProductRank) productListAdapter.getItem(position);
        List<GroupRank> groupRanks = rank.getGroupRank();

        groupRankAdapter.setData(groupRanks);
        groupList.setAdapter(groupRankAdapter);
    }

    /**
     * 初始化滚动条
     */
    private void initRollView(List<String> haowaiArray) {

        // One line per page, which is what lets the click handler treat the current page as a
        // listData index.
        mRollingView.setPageSize(1);
        mRollingView.setClickColor(Color.GRAY);
        mRollingView.setLeftDrawable(R.drawable.gong_gao_icon);
        mRollingView.setRollingText(haowaiArray);
        // Starts rolling; onPause stops it and onResume starts it again.
        mRollingView.resume();
        mRollingView.setOnItemClickListener(new RollingView.onItemClickListener() {

            @Override
            public void onItemClick(TextView v) {
                // When there are no announcements the strip shows only the placeholder line, and a
                // tap on it does nothing.
                if (listData.size() > 0) {
                    // For example, while the third announcement is showing the page is 2, so
                    // listData.get(2) is opened.
                    int pages = mRollingView.getCurrentPage();
                    GroupGongGao gonggao = listData.get(pages);
                    Intent intent = new Intent(getActivity(),
                            GroupGongGaoDetailsActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gonggao", gonggao);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 获取所用产品的公告信息
     */
    private void initGonggao() {

        CRMFragmentRequest request = new CRMFragmentRequest();
        request.getAllGongGao(getUser(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Gson parses the body as a JSON array into a new list, which replaces the field.
                listData.clear();
                listData = gson.fromJson(data,
                        new TypeToken<List<GroupGongGao>>() {
                        }.getType());
                List<String> arrString = new ArrayList<String>();

                // Each announcement becomes "[time]   title"; for example, display time T and
                // title A give "[T]   A".
                if (listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        GroupGongGao gongGao = listData.get(i);
                        String date = gongGao.getDisplayTime();
                        String title = gongGao.getGgTitle();
                        String showString = "[" + date + "]   " + title;
                        arrString.add(showString);
                    }

                } else {
                    // An empty result still yields one placeholder line so the strip has text;
                    // listData stays empty, so the click guard ignores taps.
                    String showString = "暂无公告";
                    arrString.add(showString);
                }
                // The strip is reconfigured on every successful load, so on every resume that has
                // access.
                initRollView(arrString);

            }
            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mRollingView.resume();
        // Runs on every resume, so the tab shows groups made, left or reported on elsewhere. Every
        // later visibility change depends on this request's answer; on failure the layout stays.
        getCrmRoot();
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the strip while the fragment is not in front.
        mRollingView.pause();
    };

    /**
     * 获取产品与产品下的群组数据 productListData
     */

    public void getRankData() {
        // Called only after getCrmRoot has confirmed access. A non-empty product list shows the
        // group panel with the first product selected; an empty list shows the no-group panel.
        CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getGroupProduct(getUser(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                productListData.clear();
                productListData = gson.fromJson(data,
                        new TypeToken<List<ProductRank>>() {
                        }.getType());
                // Re-enables the add icon that getCrmRoot may have hidden on an earlier refusal.
                addGbtn.setVisibility(View.VISIBLE);
                addGbtn.setClickable(true);
                
                if (productListData.size() > 0) {
                    haveGroupView.setVisibility(View.VISIBLE);
                    noGroupView.setVisibility(View.GONE);
                    vipView.setVisibility(View.GONE);
                    productListAdapter.setData(productListData);
                    productList.setAdapter(productListAdapter);
                    setGrouprankData(0);
                    // These listeners are set again on every load. They read the adapters' current
                    // contents at tap time, so they always match what is on screen.
                    groupList
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                                    List<GroupRank> list = groupRankAdapter
                                            .getData();
                                    // Bounds check against the adapter's data before the item is
                                    // cast and opened.
                                    if (list != null && list.size() > position) {

                                        GroupRank groupRank = (GroupRank) groupRankAdapter
                                                .getItem(position);
                                        CustomerGroup group = groupRank
                                                .getGroupInfo();
                                        Intent intent = new Intent(
                                                getActivity(),
                                                GroupProductRankActivity2.class);

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("group", group);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                }
                            });
                    productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
                            // Records the highlighted row in the adapter; invalidating redraws
                            // every row so the previous highlight clears, and then that product's
                            // groups are loaded.
                            productListAdapter.setSelectItem(position);
                            productListAdapter.notifyDataSetInvalidated();
                            setGrouprankData(position);
                        }
                    });
                } else{
                    
                    // The account has access but no products, so the panel with the add-group
                    // button is shown.
                    haveGroupView.setVisibility(View.GONE);
                    vipView.setVisibility(View.GONE);
                    noGroupView.setVisibility(View.VISIBLE);
                }
                   

            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {

            }
        });

       

    }

    /**
     * Sends the invite code. A body of "true" shows a confirmation dialog whose button reruns
     * getCrmRoot; any other body shows a toast.
     */
    public void checkCode(String code) {
        final String newCode = code;
        CRMFragmentRequest request = new CRMFragmentRequest();
        request.checkTeQuanCode(getUser(), newCode, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (data.equals("true")) {
                    new AlertDialog(getActivity()).builder()
                            .setTitle("温馨提示").setMsg("绑定成功！")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Re-checks access so the invite panel gives way to the group
                                    // panels.
                                    getCrmRoot();
                                }
                            }).show();
                } else {
                    Toast.makeText(getActivity(), "绑定失败,稍后再试!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {
            }
        });

    }

    @Override
	public void onClick(View view) {
		// Handles the four views registered in initViews.
		switch (view.getId()) {
		case R.id.jx_no_group_add:
			Intent intent2 = new Intent(getActivity(), AddGroupActivity.class);
			startActivity(intent2);
			break;
		case R.id.all_gg_more_layout:
			Intent ggintent = new Intent(getActivity(),
					AllAllGroupGongGaoListActivity.class);
			startActivity(ggintent);
			break;
		case R.id.crm_root_code_btn:
			// The text is trimmed, so input of only spaces counts as empty; for example, "  "
			// becomes "" and the toast is shown instead of a request.
			String newstationName = vipEdit.getText().toString().trim();
			if (!("".equals(newstationName)) && newstationName != null) {
				checkCode(newstationName);
			} else {
				Toast.makeText(getActivity(), "邀请码不能为空!", Toast.LENGTH_SHORT)
						.show();

			}
			break;

		case R.id.crm_root_code_note:

			// Contact dialog: the negative button only closes it, and the positive button places a
			// call.
			new AlertDialog(getActivity()).builder()
					.setMsg("000-00000000").setCancelable(false)
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					}).setPositiveButton("拨打", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String phoneNumber = "00000000000";// 电话号码
							if (!("".equals(phoneNumber))) {
								Intent callIntent = new Intent();
								// ACTION_CALL dials at once rather than opening the dialer, and on
								// Android it needs the CALL_PHONE permission.
								callIntent.setAction(Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:"
										+ phoneNumber));
								callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getActivity().startActivity(callIntent);
							}
						}
					}).show();

			break;
		default:
			break;

		}
	}

    /**
     * Reads the stored account and trims it; the result keys every request in this fragment. It
     * needs an attached activity, because it goes through getActivity().
     */
    public String getUser() {
        String userAcoount = SharedPrefenceUtil.getStringFromShares(
                getActivity().getApplicationContext(),
                APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
                .toString().trim();
        return userAcoount;
    }

}
