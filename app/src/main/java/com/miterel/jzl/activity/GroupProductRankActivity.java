/*
 * Shows a ranking table for one customer group, split into four tabs, each with its own list of
 * MemberRank rows for a date range. initComp binds the views, links the name column with the
 * scrolling detail area, selects tab 1 and sets the default range. onResume then calls getData,
 * whose success callback replaces the four rank lists and redraws the current tab through
 * setTabSelection. setTabSelection rebuilds the header cells with init and rebinds both adapters.
 * Tab clicks redraw from the cached lists without a new request. Choosing a range opens two picker
 * dialogs in a row, start then end, and only the second one commits the range and fetches again.
 */
package com.miterel.jzl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.MemberProductFen;
import com.miterel.jzl.entity.MemberRank;
import com.miterel.jzl.entity.RankData;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.table.LinkedHorizontalScrollView;
import com.miterel.jzl.table.LvInfoAdapter;
import com.miterel.jzl.table.LvNameAdapter;
import com.miterel.jzl.table.NoScrollHorizontalScrollView;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.time.JudgeDate;
import com.miterel.jzl.widget.time.ScreenInfo;
import com.miterel.jzl.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupProductRankActivity extends BasicActivity {

	/**
	 * time_layout is both the button that opens the date picker and the label that shows the
	 * current range.
	 */
	private TextView time_layout;// 时间
	private TextView share_layout;// 分享
	private TextView product_setting_layout;// 设置
	/**
	 * The four tab layouts take clicks; the matching image and text views only show which tab is
	 * selected.
	 */
	private View rank_yw_layout;
	private View rank_gj_layout;
	private View rank_gn_layout;
	private View rank_gc_layout;
	private ImageView rank_yw_image;
	private ImageView rank_gj_image;
	private ImageView rank_gn_image;
	private ImageView rank_gc_image;
	private TextView rank_yw_text;
	private TextView rank_gj_text;
	private TextView rank_gn_text;
	private TextView rank_gc_text;

	/**
	 * showLayout holds one fixed header cell per product name and showLayout2 one "完成/目标/积分" cell
	 * per product, so both rows always have the same number of cells.
	 */
	private LinearLayout showLayout;
	private LinearLayout showLayout2;

	private ListView mListViewName;
	private ListView mListViewInfo;
	/**
	 * These flags decide which list is currently driving the other, so a scroll copied from one
	 * list does not echo back from the second list.
	 */
	boolean isLeftListEnabled = false;
	boolean isRightListEnabled = false;
	/**
	 * mGoodsNameSV does not scroll on its own here; it follows mInfoContainer's horizontal offset
	 * through the listener set in combination.
	 */
	private NoScrollHorizontalScrollView  mGoodsNameSV;
	private LinkedHorizontalScrollView mInfoContainer;
	private LvNameAdapter mLvNormalNameAdapter;
	private LvInfoAdapter mLvNormalInfoAdapter;

	private CustomerGroup groupInfo;
	private int groupId;
	/**
	 * The selected tab, from 1 to 4; getData passes it to setTabSelection, whose switch has no
	 * default, so any other value leaves the table as it was.
	 */
	private int currPos = 1;//当前位置，预定义初始值



	/**
	 * getData replaces these lists wholesale and setTabSelection only reads them; they start
	 * empty, so clicking a tab before data arrives shows an empty table.
	 */
	private List<MemberRank> rank1 = new ArrayList<MemberRank>();
	private List<MemberRank> rank2 = new ArrayList<MemberRank>();
	private List<MemberRank> rank3 = new ArrayList<MemberRank>();
	private List<MemberRank> rank4 = new ArrayList<MemberRank>();

	/**
	 * The committed range sent with every getData call; it changes only when the end-date dialog
	 * is confirmed.
	 */
	private String startDate;// 开始时间
	private String endDate;// 结束时间
	/**
	 * Holds the start date picked in the first dialog until an end date is also picked, so a
	 * cancelled second dialog does not change the committed range.
	 */
	private String tempStartDate;// 临时开始时间
	private String tempEndDate;// 临时结束时间
	WheelMain wheelMain;
	/**
	 * Used only to parse the placeholder time string in showSelectTimeView.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");// 时间格式化类
	DateFormat dF = new SimpleDateFormat("yyyy-MM-dd");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views looked up in initComp come from this layout.
		setContentView(R.layout.activity_group_info_first_page);
	}

	/**
	 * Kept false, so the picker is built with the three-argument, date-only initDateTimePicker.
	 */
	private boolean hasTime = false;// 是否有选择时间功能

	@Override
	protected void initComp() {
		super.initComp();

		this.navigationBar.display();
		// The caller must put a CustomerGroup under "group"; its name becomes the title and its id
		// is used by every request and every launched screen.
		this.groupInfo = (CustomerGroup) getIntent().getSerializableExtra(
				"group");
		String name = this.groupInfo.getGroupName();
		this.groupId = this.groupInfo.getGroupId();
        
		// Runs asynchronously; nothing on this screen waits for its result.
		authorGroupRoot();

		this.navigationBar.setTitle(name);
		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.displayRightLeftButton();
		this.navigationBar.img_right_left.setImageDrawable(this
				.getResources().getDrawable(R.drawable.actionbar_group));

		// Both right-side bar controls are routed to onClick, which tells them apart by view id.
		this.navigationBar.rl_bar_right_text.setOnClickListener(this);
		this.navigationBar.rl_bar_right_left.setOnClickListener(this);

		time_layout = (TextView) this.findViewById(R.id.gm_select_time);
		share_layout = (TextView) this.findViewById(R.id.gm_share_table);
		product_setting_layout = (TextView) this
				.findViewById(R.id.gm_peoduct_setting);
		rank_yw_layout = this.findViewById(R.id.gm_product_rank1_layout);
		rank_gj_layout = this.findViewById(R.id.gm_product_rank2_layout);
		rank_gn_layout = this.findViewById(R.id.gm_product_rank3_layout);
		rank_gc_layout = this.findViewById(R.id.gm_product_rank4_layout);

		rank_yw_text = (TextView) this.findViewById(R.id.gm_product_rank1);
		rank_gj_text = (TextView) this.findViewById(R.id.gm_product_rank2);
		rank_gn_text = (TextView) this.findViewById(R.id.gm_product_rank3);
		rank_gc_text = (TextView) this.findViewById(R.id.gm_product_rank4);

		rank_yw_image = (ImageView) this
				.findViewById(R.id.gm_product_rank1_image);
		rank_gj_image = (ImageView) this
				.findViewById(R.id.gm_product_rank2_image);
		rank_gn_image = (ImageView) this
				.findViewById(R.id.gm_product_rank3_image);
		rank_gc_image = (ImageView) this
				.findViewById(R.id.gm_product_rank4_image);

		time_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		product_setting_layout.setOnClickListener(this);
		rank_yw_layout.setOnClickListener(this);
		rank_gj_layout.setOnClickListener(this);
		rank_gn_layout.setOnClickListener(this);
		rank_gc_layout.setOnClickListener(this);

		this.mGoodsNameSV = (NoScrollHorizontalScrollView) findViewById(R.id.sv_title);
		this.mInfoContainer = (LinkedHorizontalScrollView) findViewById(R.id.sv_good_detail);
		this.mListViewName = (ListView) findViewById(R.id.lv_goods_name);
		this.mListViewInfo = (ListView) findViewById(R.id.lv_good_info);
		this.showLayout = (LinearLayout) findViewById(R.id.h_t_l);
		this.showLayout2 = (LinearLayout) findViewById(R.id.h_t_l_2);

		// The scroll listeners are attached once here and stay on the lists when setTabSelection
		// later swaps adapters.
		combination(this.mListViewName, this.mListViewInfo, this.mGoodsNameSV,
				this.mInfoContainer);
		this.mLvNormalNameAdapter = new LvNameAdapter(this);
		this.mLvNormalInfoAdapter = new LvInfoAdapter(this);

		// Only the state is set up here; no data is fetched until onResume calls getData with this
		// tab and range.
		this.currPos = 1;
		startDate = DateNumberUtil.getMonthFirstDay();
		endDate = DateNumberUtil.getMonthLastDay();
		initTimeText(startDate,endDate);
	}
	
	/**
	 * Stores the raw response string in shared preferences under the Group file and GRoot key; a
	 * failure is ignored, so any value stored earlier stays in place.
	 */
	private void authorGroupRoot(){
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getGroupRoot(
				this.groupId , this.getUser_2(),
				new RequestCallback() {
 
					@Override
					public void onSuccess(String data) {
						SharedPrefenceUtil.savaStringToShares(GroupProductRankActivity.this.getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot, data); 
						 
					}
					@Override
					public void onFailure(String errorCode, String errorMsg, String data) {

					}
				});
	}

	/**
	 * substring(5) drops the first five characters of each date for the label, so a date string
	 * shorter than five characters would throw.
	 */
	private void initTimeText(String start,String end){
		String showStart = start.substring(5);
		String showEnd = end.substring(5);
		this.time_layout.setText("排名(" + showStart+"——" + showEnd + ")");
	}

	/**
	 * The four cases repeat one pattern. Column headers come only from the first member's product
	 * list. The name column gets the whole rank list only when that first member has at least one
	 * product, otherwise an empty list. The info column always gets the whole rank list. For
	 * example, with 3 members whose first has 2 products, the header shows 2 cells and the name
	 * column shows 3 rows. If that first member has 0 products, the header and name column are
	 * empty while the info adapter still holds the 3 members.
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		this.clearSelection();

		switch (index) {
		case 1:
			this.currPos = 1;
			this.rank_yw_image.setImageResource(R.drawable.selected_line);
			this.rank_yw_text.setTextColor(Color.BLUE);

			List<MemberRank> showNameList1 = new ArrayList<MemberRank>();// 这样做防止第一个元素为null

			List<String> proDuctList = new ArrayList<String>();
			if(rank1.size()>0){
				List<MemberProductFen> productFens = rank1.get(0).getProductFenList();
				for (int i = 0;i<productFens.size();i++){
					String pNmae = productFens.get(i).getProduct().getProName();
					String ut = productFens.get(i).getProduct().getProUnits();
					// Each header reads as the product name followed by its units in parentheses.
					proDuctList.add(pNmae+"("+ut+")");
				}
				if(productFens.size()>0){
					showNameList1 = rank1;
				}
			}
			this.init(proDuctList);
			this.mLvNormalNameAdapter.setMemberRanks(showNameList1);
			this.mLvNormalInfoAdapter.setMemberRanks(rank1);

			this.mListViewName.setAdapter(this.mLvNormalNameAdapter);
			this.mListViewInfo.setAdapter(this.mLvNormalInfoAdapter);
			// Rebinding keeps the old scroll position otherwise, so the detail list is moved back
			// to the top row.
			this.mListViewInfo.setSelectionFromTop(0, 0);

			break;
		case 2:
			this.currPos = 2;
			this.rank_gj_image.setImageResource(R.drawable.selected_line);
			this.rank_gj_text.setTextColor(Color.BLUE);

			List<MemberRank> showNameList2 = new ArrayList<MemberRank>();// 这样做防止第一个元素为null
			List<String> proDuctList2 = new ArrayList<String>();
			if (rank2.size() > 0) {
				List<MemberProductFen> productFens2 = rank2.get(0).getProductFenList();
				for (int i = 0; i < productFens2.size(); i++) {
					String pNmae = productFens2.get(i).getProduct().getProName();
					String ut = productFens2.get(i).getProduct().getProUnits();
					proDuctList2.add(pNmae + "(" + ut + ")");

				}

				if(productFens2.size()>0){
					showNameList2 = rank2;
				}
			}
			this.init(proDuctList2);
			this.mLvNormalNameAdapter.setMemberRanks(showNameList2);
			this.mLvNormalInfoAdapter.setMemberRanks(rank2);

			this.mListViewName.setAdapter(this.mLvNormalNameAdapter);
			this.mListViewInfo.setAdapter(this.mLvNormalInfoAdapter);
			this.mListViewInfo.setSelectionFromTop(0, 0);

			break;
		case 3:
			this.currPos = 3;
			this.rank_gn_image.setImageResource(R.drawable.selected_line);
			this.rank_gn_text.setTextColor(Color.BLUE);

			List<MemberRank> showNameList3 = new ArrayList<MemberRank>();// 这样做防止第一个元素为null
			List<String> proDuctList3 = new ArrayList<String>();
			if (rank3.size() > 0) {
				List<MemberProductFen> productFens3 = rank3.get(0).getProductFenList();
				for (int i = 0; i < productFens3.size(); i++) {
					String pNmae = productFens3.get(i).getProduct().getProName();
					String ut = productFens3.get(i).getProduct().getProUnits();
					proDuctList3.add(pNmae + "(" + ut + ")");

				}

				if(productFens3.size()>0){
					showNameList3 = rank3;
				}
			}
			this.init(proDuctList3);
			this.mLvNormalNameAdapter.setMemberRanks(showNameList3);
			this.mLvNormalInfoAdapter.setMemberRanks(rank3);

			this.mListViewName.setAdapter(this.mLvNormalNameAdapter);
			this.mListViewInfo.setAdapter(this.mLvNormalInfoAdapter);

			this.mListViewInfo.setSelectionFromTop(0, 0);

			break;
		case 4:
			this.currPos = 4;
			this.rank_gc_image.setImageResource(R.drawable.selected_line);
			this.rank_gc_text.setTextColor(Color.BLUE);

			List<MemberRank> showNameList4 = new ArrayList<MemberRank>();// 这样做防止第一个元素为null
			List<String> proDuctList4 = new ArrayList<String>();
			if (rank4.size() > 0) {
				List<MemberProductFen> productFens4 = rank4.get(0).getProductFenList();
				for (int i = 0;i < productFens4.size();i++){
					String pNmae = productFens4.get(i).getProduct().getProName();
					String ut = productFens4.get(i).getProduct().getProUnits();
					proDuctList4.add(pNmae+"("+ut+")");

				}

				if(productFens4.size()>0){
					showNameList4 = rank4;
				}
			}
			this.init(proDuctList4);
			this.mLvNormalNameAdapter.setMemberRanks(showNameList4);
			this.mLvNormalInfoAdapter.setMemberRanks(rank4);

			this.mListViewName.setAdapter(this.mLvNormalNameAdapter);
			this.mListViewInfo.setAdapter(this.mLvNormalInfoAdapter);

			this.mListViewInfo.setSelectionFromTop(0, 0);

			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A RemoveTask value of "1" means this screen should close; it is written back to "0"
		// before finish so the request is handled only once.
		if(SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask).toString().trim().equals("1")){
			SharedPrefenceUtil.savaStringToShares(getActivity().getApplicationContext(), APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask,"0");  
			finish();
		}
		
		// Runs on every resume, so coming back from the product settings or submit screens reloads
		// the current tab and range.
		getData(this.currPos,startDate, endDate);
		
	}

	@Override
	 public void onClick(View view) {
		 super.onClick(view);
		 switch (view.getId()) {
			case R.id.gm_select_time:// 选择时间
				// Starts the two-step picker; the "end" dialog is opened from the start dialog's
				// confirm handler.
				showSelectTimeView("start");

				break;
			case R.id.gm_peoduct_setting:// 产品设置
				Intent insp = new Intent(this.getActivity(),
						ManagerProductActivity.class);
				// ManagerProductActivity and SubmitGroupProductActivity read the id under
				// "groupId", while GroupManagerActivity below gets it under "ggId".
				insp.putExtra("groupId", this.groupId);
				this.startActivity(insp);
				break;
			case R.id.gm_product_rank1_layout:
				this.setTabSelection(1);
				break;
			case R.id.gm_product_rank2_layout:
				this.setTabSelection(2);
				break;
			case R.id.gm_product_rank3_layout:
				this.setTabSelection(3);
				break;
			case R.id.gm_product_rank4_layout:
				this.setTabSelection(4);
				break;
			case R.id.rl_bar_right_left:
				Intent inms = new Intent(this.getActivity(),
						GroupManagerActivity.class);
				inms.putExtra("ggId", this.groupId);
				this.startActivity(inms);
				break;
			case R.id.rl_bar_right_text:// 提交
				Intent insub = new Intent(this.getActivity(),
						SubmitGroupProductActivity.class);
				insub.putExtra("groupId", this.groupId);
				this.startActivity(insub);
				break;
		 }
	
	}

	/**
	 * pos, start and end are captured by the callback, so the reply is drawn for the tab and range
	 * that were current when the request was sent.
	 */
	public void getData(final int pos,final String start,final String end) {
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getRank1(this.getUser_2(), this.groupId,start,end,
				new RequestCallback() {

					@Override
					public void onSuccess(String data) {
						// The label is updated only after a successful reply, so after a failed
						// fetch it still shows the previous range.
						initTimeText(start, end);
						Gson gson = new Gson();
						RankData rankData = gson.fromJson(data, RankData.class);
						// The old lists are emptied and then the fields point to the newly parsed
						// lists from RankData.
						rank1.clear();
						rank2.clear();
						rank3.clear();
						rank4.clear();
						rank1 = rankData.getRank1();
						rank2 = rankData.getRank2();
						rank3 = rankData.getRank3();
						rank4 = rankData.getRank4();

						// Redraws the chosen tab with the new data; the other three tabs draw from
						// the same fresh lists when they are clicked.
						setTabSelection(pos);
					}

					@Override
					public void onFailure(String errorCode, String errorMsg,
							String data) {
						// On failure the previous lists and table stay as they were; only a toast
						// is shown.
						Toast.makeText(getApplicationContext(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		this.rank_yw_image.setImageResource(R.drawable.unselected_line);
		this.rank_yw_text.setTextColor(Color.parseColor("#000000"));
		this.rank_gj_image.setImageResource(R.drawable.unselected_line);
		this.rank_gj_text.setTextColor(Color.parseColor("#000000"));
		this.rank_gc_image.setImageResource(R.drawable.unselected_line);
		this.rank_gc_text.setTextColor(Color.parseColor("#000000"));
		this.rank_gn_image.setImageResource(R.drawable.unselected_line);
		this.rank_gn_text.setTextColor(Color.parseColor("#000000"));

	}
	
	
	/**
	 * Builds the two fixed header rows. Each product adds one name cell to showLayout and one
	 * "完成/目标/积分" cell to showLayout2. With 3 products, each row gets 3 cells.
	 */
	private void init(List<String> productList) {
		this.showLayout.removeAllViews();// 这里需要清空，否则每次都会重新加载
		this.showLayout2.removeAllViews();
		this.mListViewInfo.setSelection(0);// 设置良性定位位置
		TextView textView;
		ViewGroup.LayoutParams params;
		for (int i = 0; i < productList.size(); i++) {

			String title = productList.get(i);
			textView = new TextView(this);
			textView.setText(title);
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine(true);
			textView.setBackground(this.getResources().getDrawable(
					R.drawable.edit_backgroud_gray_02));

			// Both cells in an iteration share this 440 by 120 pixel size, so the name row and the
			// label row line up column by column.
			params = new ViewGroup.LayoutParams(440, 120);
			// 设置可动表格
			TextView newrank = new TextView(this);
			newrank.setText("完成/目标/积分");
			newrank.setGravity(Gravity.CENTER);
			newrank.setSingleLine(true);
			newrank.setBackground(this.getResources().getDrawable(
					R.drawable.edit_backgroud_gray_02));
			// 这里相当于把可动表格的表头，进行固定。所以显示行要相对应
			this.showLayout2.addView(newrank, params);
			this.showLayout.addView(textView, params);
		}
		

	}
	
	/**
	 * Keeps the two tables in step. Horizontal scrolling of the content area is copied to the
	 * title row, and vertical scrolling is copied between the two lists in whichever direction the
	 * user touched.
	 */
	private void combination(final ListView lvName,final ListView lvDetail,final HorizontalScrollView title,LinkedHorizontalScrollView content) {
		content.setMyScrollChangeListener(new LinkedHorizontalScrollView.LinkScrollChangeListener() {
			 
			@Override
			public void onscroll(LinkedHorizontalScrollView scrollView, int l,
					int t, int oldl, int oldt) {

				// Copies the same offsets, so the headers stay above their columns.
				title.scrollTo(l, t);
			}
		});
		lvName.setOverScrollMode(ListView.OVER_SCROLL_NEVER);// 取消边缘效果
		lvDetail.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

		lvName.setOnScrollListener(new AbsListView.OnScrollListener() {
			 
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {// 滑动状态改变
 
				// A touch on the name list makes it the driver and mutes the info list's
				// copy-back. For example, while the name list is dragged, the detail list is
				// moved, but its own onScroll sees isRightListEnabled false and does nothing. Once
				// the list is idle, the detail list may drive again.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					// 分两步，先将是否监听设置为flase,然后赋值
					isRightListEnabled = false;
					isLeftListEnabled = true;
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					isRightListEnabled = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {// 滑动过程中调用

				// The first visible child's top edge gives the partial row offset, so the other
				// list is aligned to the pixel and not just to the row.
				View c = view.getChildAt(0);
				if (c == null) {
					return;
				}
				if (isLeftListEnabled)
					lvDetail.setSelectionFromTop(firstVisibleItem, c.getTop());
			}

		});
		// The mirror of the name-list listener: a touch on the info list makes it the driver and
		// mutes the name list.
		lvDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
		 	@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { 
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					isLeftListEnabled = false;
					isRightListEnabled = true;
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					isLeftListEnabled = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) { 
				View c = view.getChildAt(0);
				if (c == null) {
					return;
				}
				if (isRightListEnabled)
					lvName.setSelectionFromTop(firstVisibleItem, c.getTop());
			}

		});

	}
	
	
	/**
	 * Shows one picker dialog. tag "start" saves the choice and opens the "end" dialog; tag "end"
	 * commits both dates and refetches. Cancelling either dialog leaves startDate and endDate
	 * unchanged.
	 */
	public void showSelectTimeView(final String tag) {
		View timepickerview = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(getActivity());
		// The field is reassigned on each call, and the confirm handler reads the field, so it
		// reads the wheels of the dialog shown most recently.
		wheelMain = new WheelMain(timepickerview, hasTime);

		wheelMain.screenheight = screenInfo.getHeight();

		// The time string is a single space, so whether the calendar is set from it depends on
		// JudgeDate.isDate; otherwise the calendar keeps the current moment from getInstance.
		String time = " ";
		Calendar calendar = Calendar.getInstance();
		if (JudgeDate.isDate(time, "yyyy-MM-dd hh:ss")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, with January as 0, and is passed to WheelMain unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}
		new AlertDialog.Builder(getActivity()).setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						String tempDate = wheelMain.getTime();
						DateNumberUtil dateNumberUtil = new DateNumberUtil();
						// The picker's text is converted with DateNumberUtil.myDateFormat before
						// it is stored as a start or end date.
						String endD = dateNumberUtil.myDateFormat(tempDate);

						if (tag.equals("start")) {
							tempStartDate = endD;
							// 选完开始时间直接选结束时间
							showSelectTimeView("end");
						} else if (tag.equals("end")) {
							tempEndDate = endD;
							startDate = tempStartDate;
							endDate = tempEndDate;
							

							// Uses currPos, so the same tab stays selected after the new range
							// loads.
							getData(currPos,startDate, endDate);
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
	
	/**
	 * 获取存储的用户账号
	 * 
	 * @return
	 */
	public String getUser_2() {
		// The stored account, trimmed, is sent as the user parameter by both getData and
		// authorGroupRoot.
		String userAcoount = SharedPrefenceUtil
				.getStringFromShares(getActivity().getApplicationContext(),
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

}
