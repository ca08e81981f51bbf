/*
 * Shows one group's indicator rankings as four pages in a pager, with a tab row above it and one
 * date range that all pages share. Setup takes the group from the intent, fetches the group root
 * value for the group and user and saves it to shared preferences, sets the range to the current
 * month, and builds the pages. Tapping a tab stores its index, tells that page's fragment to set
 * its date, switches the page and recolours the tabs. The date picker runs twice, start then end.
 * Only when the end is confirmed do the range, the label and the current page change.
 */
package com.miterel.jzl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.TimeDate;
import com.miterel.jzl.fragment.GCZBFragment;
import com.miterel.jzl.fragment.GJZBFragment;
import com.miterel.jzl.fragment.GNZBFragment;
import com.miterel.jzl.fragment.YWZBFragment;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.DateNumberUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.NoScrollViewPager;
import com.miterel.jzl.widget.time.JudgeDate;
import com.miterel.jzl.widget.time.ScreenInfo;
import com.miterel.jzl.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 指标排名
 * 
 */
public class GroupProductRankActivity2 extends BasicActivity {

	private TextView time_layout;
	private TextView share_layout;
	private TextView product_setting_layout;
	private View rank_yw_layout;
	private View rank_gj_layout;
	private View rank_gn_layout;
	private View rank_gc_layout;
	private TextView rank_yw_text;
	private TextView rank_gj_text;
	private TextView rank_gn_text;
	private TextView rank_gc_text;
	private ImageView rank_yw_image;
	private ImageView rank_gj_image;
	private ImageView rank_gn_image;
	private ImageView rank_gc_image;
	/**
	 * Index (0 to 3) of the tab last chosen; a confirmed date range refreshes this page through
	 * setTabSelection.
	 */
	private int currPos = 0;

	private String startDate;
	private String endDate;
	/**
	 * These two hold the picked dates between the two dialog steps. They reach startDate and
	 * endDate only when the end is confirmed, so cancelling either step leaves the shown range as
	 * it was.
	 */
	private String tempEndDate;
	private String tempStartDate;
	/**
	 * Group id plus the current range, rebuilt by setTimeDates and handed out by getTimeDates.
	 */
	private TimeDate timeDates;
	WheelMain wheelMain;
	private CustomerGroup groupInfo;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:ss");
	DateFormat dF = new SimpleDateFormat("yyyy-MM-dd");
	private int groupId;
	/**
	 * While this is false, the picker offers year, month and day only.
	 */
	private boolean hasTime = false;

	private NoScrollViewPager vp;
	private FragmentManager fm;

	private YWZBFragment ywf;
	private GJZBFragment gjf;
	private GNZBFragment gnf;
	private GCZBFragment gcf;

	private int ywFlag = 0;
	private int gjFlag = 0;
	private int gnFlag = 0;
	private int gcFlag = 0;

	private FragmentAdapter mFragmentAdapter;
	/**
	 * Order in this list fixes each fragment's page: 0 yw, 1 gj, 2 gn, 3 gc, matching the tab
	 * indexes used in onClick and changeTextColor.
	 */
	private List<Fragment> mFragmentList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_info_first_page3);
		
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();

		Intent intent = getIntent();
		fm = getSupportFragmentManager();

		// The intent must carry a CustomerGroup under "group"; without it the next line throws.
		groupInfo = (CustomerGroup) intent.getSerializableExtra("group");

		String name = groupInfo.getGroupName(); //组织名称
		groupId = groupInfo.getGroupId();
		
		// The request goes out before the pages are built; its reply arrives later and only
		// updates shared preferences.
		authorGroupRoot();
		
		navigationBar.setTitle(name);

		navigationBar.displayRightText();
		navigationBar.tv_rightText.setText("提交");
		navigationBar.displayRightLeftButton();
		navigationBar.img_right_left.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbar_group));
		navigationBar.rl_bar_right_text.setOnClickListener(this);
		navigationBar.rl_bar_right_left.setOnClickListener(this);

		vp = (NoScrollViewPager) findViewById(R.id.mViewPager);
		
		time_layout = (TextView) findViewById(R.id.gm_select_time);
		share_layout = (TextView) findViewById(R.id.gm_share_table);
		product_setting_layout = (TextView) findViewById(R.id.gm_peoduct_setting);

		rank_yw_layout = findViewById(R.id.gm_product_rank1_layout);
		rank_gj_layout = findViewById(R.id.gm_product_rank2_layout);
		rank_gn_layout = findViewById(R.id.gm_product_rank3_layout);
		rank_gc_layout = findViewById(R.id.gm_product_rank4_layout);

		rank_yw_text = (TextView) findViewById(R.id.gm_product_rank1);
		rank_gj_text = (TextView) findViewById(R.id.gm_product_rank2);
		rank_gn_text = (TextView) findViewById(R.id.gm_product_rank3);
		rank_gc_text = (TextView) findViewById(R.id.gm_product_rank4);

		rank_yw_image = (ImageView) findViewById(R.id.gm_product_rank1_image);
		rank_gj_image = (ImageView) findViewById(R.id.gm_product_rank2_image);
		rank_gn_image = (ImageView) findViewById(R.id.gm_product_rank3_image);
		rank_gc_image = (ImageView) findViewById(R.id.gm_product_rank4_image);


		time_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		product_setting_layout.setOnClickListener(this);
		rank_yw_layout.setOnClickListener(this);
		rank_gj_layout.setOnClickListener(this);
		rank_gn_layout.setOnClickListener(this);
		rank_gc_layout.setOnClickListener(this);

		// The default range is the current month; both dates must be set before initTimeText and
		// setTimeDates read them.
		startDate = DateNumberUtil.getMonthFirstDay();
		endDate = DateNumberUtil.getMonthLastDay();
		
		initTimeText(startDate,endDate);
		
		setTimeDates();

		// After a re-creation the pager shows the pages the fragment manager restored under the
		// pager's tags, so those are the ones kept here; a page not yet made is made new.
		ywf = (YWZBFragment) fm.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
		gjf = (GJZBFragment) fm.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":1");
		gnf = (GNZBFragment) fm.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":2");
		gcf = (GCZBFragment) fm.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":3");
		if (ywf == null) ywf = new YWZBFragment();
		if (gjf == null) gjf = new GJZBFragment();
		if (gnf == null) gnf = new GNZBFragment();
		if (gcf == null) gcf = new GCZBFragment();

		mFragmentList.add(ywf);
		mFragmentList.add(gjf);
		mFragmentList.add(gnf);
		mFragmentList.add(gcf);

		// The adapter keeps this same list object, so the pager shows exactly the four fragments
		// that setTabSelection calls.
		mFragmentAdapter = new FragmentAdapter(getActivity()
				.getSupportFragmentManager(), mFragmentList);

		// A limit of 4 with four pages keeps every page alive while switching.
		vp.setOffscreenPageLimit(4);
		vp.setAdapter(mFragmentAdapter);
		vp.setCurrentItem(0);
		// Paints tab 0 as selected to match the first page; currPos already starts at 0.
		changeTextColor(0);

	}
	
	public  TimeDate getTimeDates() {
		return timeDates;
	}

	/**
	 * Builds a fresh TimeDate on each call, so it must run after startDate or endDate changes for
	 * getTimeDates to return the new range.
	 */
	public void setTimeDates() {
		
		this.timeDates = new TimeDate(groupId, startDate, endDate);
	}
	
	/**
	 * Sends the group id and account; the raw reply is saved under Group/GRoot, where the list
	 * screens' getRoot reads it. On failure nothing is written, so any value saved earlier stays.
	 */
	private void authorGroupRoot() {
		
		CRMFragmentRequest requset = new CRMFragmentRequest();
		requset.getGroupRoot(groupId, getUser_2(), new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				SharedPrefenceUtil.savaStringToShares(getApplicationContext(),
						APPStaticInfo.Group, APPStaticInfo.GRoot,
						data);
			}

			@Override
			public void onFailure(String errorCode, String errorMsg,
					String data) {

			}
		});
		
	}
	
	/**
	 * Drops the first five characters of each date, so a value shaped yyyy-MM-dd shows as MM-dd;
	 * an input shorter than five characters throws.
	 */
	private void initTimeText(String start, String end) {
		
		String showStart = start.substring(5);
		String showEnd = end.substring(5);
		
		time_layout.setText("排名("+showStart+"——"+showEnd+")");
		
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Another screen can set the RemoveTask flag to "1" to close this one; it is reset to "0"
		// before finishing so the next visit stays open.
		String mark = SharedPrefenceUtil.getStringFromShares(
				getActivity().getApplicationContext(), APPStaticInfo.TaskManger,
				APPStaticInfo.RemoveTask).toString().trim();

		if (mark.toString().trim().equals("1")) {
			SharedPrefenceUtil.savaStringToShares(
					getActivity().getApplicationContext(),
					APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask,
					"0");

			this.finish();
		}

	}

	@Override
	public void onClick(View view) {

		super.onClick(view);

		switch (view.getId()) {

		case R.id.gm_select_time:
			
			// The picker always begins with the start step.
			showSelectTimeView("start");

			break;

		case R.id.gm_peoduct_setting: // 设置

			Intent insp = new Intent(getActivity(),
					ManagerProductActivity.class);
			insp.putExtra("groupId", groupId);
			startActivity(insp);
			break;

		case R.id.gm_product_rank1_layout:

			// Each tab stores its index first, so a later date change refreshes the same page.
			currPos = 0;
			setTabSelection(0);
			break;

		case R.id.gm_product_rank2_layout:

			currPos = 1;
			setTabSelection(1);
			break;

		case R.id.gm_product_rank3_layout:
			currPos = 2;
			setTabSelection(2);
			break;

		case R.id.gm_product_rank4_layout:

			currPos = 3;
			setTabSelection(3);

			break;

		case R.id.rl_bar_right_left:

			Intent inms = new Intent(getActivity(), GroupManagerActivity.class);
			inms.putExtra("ggId", groupId);
			startActivity(inms);

			break;
			
		case R.id.rl_bar_right_text:
			
			Intent insub = new Intent(getActivity(),SubmitGroupProductActivity.class);
			insub.putExtra("groupId", groupId);
			startActivity(insub);
			
			break;

		default:
			break;
		}

	}

	/**
	 * Marks one tab selected (blue text, selected_line) and the other three unselected (black
	 * text, unselected_line); positions map to yw, gj, gn, gc, and any other position changes
	 * nothing.
	 */
	private void changeTextColor(int position) {

		if (position == 0) {

			rank_yw_image.setImageResource(R.drawable.selected_line);
			rank_yw_text.setTextColor(Color.BLUE);
			rank_gj_image.setImageResource(R.drawable.unselected_line);
			rank_gj_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gc_image.setImageResource(R.drawable.unselected_line);
			rank_gc_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gn_image.setImageResource(R.drawable.unselected_line);
			rank_gn_text.setTextColor(Color
					.parseColor("#000000"));

		} else if (position == 1) {

			rank_yw_image.setImageResource(R.drawable.unselected_line);
			rank_yw_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gj_image.setImageResource(R.drawable.selected_line);
			rank_gj_text.setTextColor(Color.BLUE);
			rank_gc_image.setImageResource(R.drawable.unselected_line);
			rank_gc_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gn_image.setImageResource(R.drawable.unselected_line);
			rank_gn_text.setTextColor(Color
					.parseColor("#000000"));

		} else if (position == 2) {

			rank_yw_image.setImageResource(R.drawable.unselected_line);
			rank_yw_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gj_image.setImageResource(R.drawable.unselected_line);
			rank_gj_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gc_image.setImageResource(R.drawable.unselected_line);
			rank_gc_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gn_image.setImageResource(R.drawable.selected_line);
			rank_gn_text.setTextColor(Color.BLUE);

		} else if (position == 3) {

			rank_yw_image.setImageResource(R.drawable.unselected_line);
			rank_yw_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gj_image.setImageResource(R.drawable.unselected_line);
			rank_gj_text.setTextColor(Color
					.parseColor("#000000"));
			rank_gc_image.setImageResource(R.drawable.selected_line);
			rank_gc_text.setTextColor(Color.BLUE);
			rank_gn_image.setImageResource(R.drawable.unselected_line);
			rank_gn_text.setTextColor(Color
					.parseColor("#000000"));

		}

	}

	/**
	 * Has the chosen fragment set its date before the page is shown, then recolours the tabs;
	 * positions outside 0 to 3 do nothing.
	 */
	private void setTabSelection(int position) {

		if (position == 0) {
			
			ywf.setTimeDate();
			vp.setCurrentItem(0);
			changeTextColor(0);

		} else if (position == 1) {
			
			gjf.setTimeDate();
			vp.setCurrentItem(1);
			changeTextColor(1);

		} else if (position == 2) {
			gnf.setTimeDate();
			vp.setCurrentItem(2);
			changeTextColor(2);

		} else if (position == 3) {
			gcf.setTimeDate();
			vp.setCurrentItem(3);
			changeTextColor(3);

		}

	}

	/**
	 * tag must be "start" or "end"; confirming with any other tag does nothing.
	 */
	public void showSelectTimeView(final String tag) {

		final View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker,
				null);

		ScreenInfo screenInfo = new ScreenInfo(getActivity());
		wheelMain = new WheelMain(timepickerview, hasTime);
		wheelMain.screenheight = screenInfo.getHeight();
		String time = " ";
		Calendar calendar = Calendar.getInstance();
		if (JudgeDate.isDate(time, "yyyy-MM-dd hh:ss")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Calendar.MONTH is zero-based and is passed to the picker unchanged.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);

		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		// Picks the start date first, then reopens itself for the end date
		new AlertDialog.Builder(getActivity()).setTitle("选择时间").setView(timepickerview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tempDate = wheelMain.getTime();
						DateNumberUtil dateNumberUtil = new DateNumberUtil();
						String endD = dateNumberUtil.myDateFormat(tempDate);

						// Start step: the date is kept aside and the end step opens; nothing shown
						// changes yet.
						if (tag.equals("start")) {
							tempStartDate = endD;

							showSelectTimeView("end");
						} else if (tag.equals("end")) {
							tempEndDate = endD;

							// End step: both dates are committed, then setTimeDates runs before
							// setTabSelection, so the TimeDate is current when the page's
							// setTimeDate is called.
							startDate = tempStartDate;
							endDate = tempEndDate;
							
							initTimeText(startDate,endDate);
							setTimeDates();
							setTabSelection(currPos);

						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Returns the stored account from shared preferences, trimmed, which the group root request
	 * sends as the user.
	 */
	public String getUser_2() {
		String userAcoount = SharedPrefenceUtil
			.getStringFromShares(
				getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey)
			.toString().trim();
		return userAcoount;
	}

	/**
	 * Serves pages straight from the list it was given; both the count and the order come from
	 * that list.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {

		// 添加Fragment的列表
		List<Fragment> fragmentList = new ArrayList<Fragment>();

		public FragmentAdapter(FragmentManager fm,
				List<Fragment> fragmentList) {
			super(fm);
			
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			// 返回第position位置的Fragment
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			// 总共有多少个Fragement
			return fragmentList.size();
		}
	}

}
