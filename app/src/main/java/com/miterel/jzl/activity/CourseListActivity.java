/*
 * Lists questionnaires fetched from the server for the stored account and lets the user open or
 * manage them. getData runs on every onResume, parses the JSON reply into Surery, stores its inner
 * flag and hands the ProjectSurery list to the adapter. That flag steers the tap and long-press
 * handlers. With 0, a tap opens the item's URL in a browser; with 1, a tap opens a detail screen
 * and a long press offers show, hide or delete, each of which calls getData again once its success
 * dialog is confirmed.
 */
package com.miterel.jzl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.CourseListAdapter;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.ProjectSurery;
import com.miterel.jzl.entity.Surery;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.PatternUtil;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.ActionSheetDialog;
import com.miterel.jzl.widget.AlertDialog;

import java.util.List;

public class CourseListActivity extends BasicActivity{

	private ListView userList;
	private CourseListAdapter mAdapter;
	/**
	 * Server-supplied mode, overwritten by each getData reply; it stays 0 until the first reply
	 * arrives, so taps before then take the browser path.
	 */
	private int inner=0;
	/**
	 * Becomes 1 after the first reply with inner 1, so the long-press hint toast appears once per
	 * activity instance even though getData runs on each resume and after each action.
	 */
	private int show=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the list whenever the user comes back, for example after
		// returning from AddCourseActivity.
		getData();
	}
	
	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		navigationBar.setTitle("调查问卷");
		userList=(ListView) findViewById(R.id.standard_list);
		mAdapter=new CourseListAdapter(this);
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The adapter item is cast to ProjectSurery, the type getData passes to setData.
				final ProjectSurery surery=(ProjectSurery) mAdapter.getItem(position);
				if(inner==0){
					String url=surery.getPsUrl();
					// Only strings PatternUtil accepts are handed to the system VIEW intent; any
					// other string gets a toast instead of a launch.
					if(PatternUtil.isUrl(url)){
						Intent intent = new Intent();  
		                intent.setAction("android.intent.action.VIEW");  
		                Uri content_url = Uri.parse(url);   
		                intent.setData(content_url);  
		                startActivity(intent);  
					}else{
						Toast.makeText(getActivity(), "网址格式有误", Toast.LENGTH_SHORT).show();
					}
				}else if(inner==1){
					Intent intent = new Intent(getActivity(),CouserInfoActivity.class);
					Bundle bundle=new Bundle();
					// CouserInfoActivity reads this object back under the same "surery" key.
					bundle.putSerializable("surery",surery);
					intent.putExtras(bundle);
		            startActivity(intent);
				}
			}
		});
		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				final ProjectSurery surery=(ProjectSurery) mAdapter.getItem(position);
				final int isshow=surery.getIsShow();
				final int psId=surery.getPsId();
				if(inner==1){//内部显示接口
					// The first sheet entry depends on isShow: 0 offers hiding, which sends 1, and
					// 1 offers showing, which sends 0; any other value shows no sheet.
					if(isshow==0){
						new ActionSheetDialog(CourseListActivity.this)
						.builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem("隐藏该问卷", ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										hide(psId,1);
									}
								})
						.addSheetItem("删除该问卷", ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										delete(psId);
									}
								}).show();
					}else if(isshow==1){
						new ActionSheetDialog(CourseListActivity.this)
						.builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem("显示该问卷", ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										show(psId,0);
									}
								})
						.addSheetItem("删除该问卷", ActionSheetDialog.SheetItemColor.Blue,
								new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										delete(psId);
									}
								}).show();
					}
				}
				// Returning true consumes the long press even when inner is not 1, so no tap is
				// delivered for the same press.
				return true;
			}
		});
	}

	/**
	 * 显示问卷
	 */
	public void show(final int psId,int ishow){
		String userAcoount=getUser_2();
		CRMFragmentRequest requset=new CRMFragmentRequest();
		// Sends the ishow value it is given (the long-press handler passes 0); only the reply
		// "true" raises a dialog, whose button reloads the list.
		requset.showOrHideSurery(userAcoount, psId, ishow, new RequestCallback(){
			@Override
			public	void onSuccess(String data) {
				if("true".equals(data)){
					new AlertDialog(CourseListActivity.this).builder()
					.setTitle("提示")
					.setMsg("显示成功,客户可看到该问卷!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							getData();
						}
					})
					.show();
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getApplicationContext(), "显示失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}});
	}
	
	/**
	 * 隐藏问卷
	 */
	public void hide(final int psId,int ishow){
		String userAcoount=getUser_2();
		CRMFragmentRequest requset=new CRMFragmentRequest();
		// Same request as show, called with 1 by the long-press handler; it differs only in its
		// success message and failure toast.
		requset.showOrHideSurery(userAcoount, psId, ishow, new RequestCallback(){
			@Override
			public	void onSuccess(String data) {
				if("true".equals(data)){
					new AlertDialog(CourseListActivity.this).builder()
					.setTitle("提示")
					.setMsg("隐藏成功!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							getData();
						}
					})
					.show();
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getApplicationContext(), "隐藏失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 删除问卷
	 */
	public void delete(final int psId){
		String userAcoount=getUser_2();
		CRMFragmentRequest requset=new CRMFragmentRequest();
		requset.deleteSurery(userAcoount, psId, new RequestCallback(){
			@Override
			public	void onSuccess(String data) {
				// Unlike show and hide, any reply other than "true" also toasts a failure here.
				if("true".equals(data)){
					new AlertDialog(CourseListActivity.this).builder()
					.setTitle("提示")
					.setMsg("删除成功!")
					.setCancelable(false)
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							getData();
						}
					})
					.show();
				}else{
					Toast.makeText(getApplicationContext(), "删除失败,稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
				Toast.makeText(getApplicationContext(), "删除失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void getData(){
		CRMFragmentRequest requset=new CRMFragmentRequest();
		requset.getCourseList(getUser_2(), new RequestCallback(){
			@Override
			public	void onSuccess(String data) {
				Gson gson=new Gson();
				// The reply must be a JSON object Gson can map onto Surery; its inner value
				// replaces the field before the list and navigation bar are updated.
				Surery listData = gson.fromJson(data, Surery.class);
				List<ProjectSurery> sureryList=listData.getSureryList();
				inner=listData.getInner();
				mAdapter.setData(sureryList);
				// Setting the adapter again after setData makes the list rebind to the new data on
				// each reply.
				userList.setAdapter(mAdapter);
				if(inner==1){
					navigationBar.displayRightRightButton();
					navigationBar.img_right_right.setImageDrawable(getResources().getDrawable(R.drawable.action_add_more));
					// Routes the add button's clicks to onClick below, which opens
					// AddCourseActivity.
					navigationBar.rl_bar_right_right.setOnClickListener(CourseListActivity.this);
					if(show==0){
						Toast.makeText(getApplicationContext(), "可长按条目进行相关操作", Toast.LENGTH_LONG).show();
					}
					show=1;
				}
			}
			@Override
			public void onFailure(String errorCode, String errorMsg,String data) {
				Toast.makeText(getApplicationContext(), "获取问卷失败,稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_bar_right_right:
			Intent addintent=new Intent(CourseListActivity.this,AddCourseActivity.class);
			startActivity(addintent);
			break;
		default:
			break;
		}
	}
	
	public String getUser_2(){
		// Reads the account saved under APPStaticInfo.UserAccountKey and trims it; every request
		// in this screen is keyed by this value.
		String userAcoount =SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}
}
