/*
 * Shows the signed-in user's profile page. The cached user object in shared preferences supplies
 * the name and avatar, and a server request fills in the two balances. Every tap on the page goes
 * through one onClick switch, which either opens another activity or shows a dialog for clearing
 * the cache, renaming, logging out or changing the avatar. Changing the avatar chains three
 * activity results: a camera shot or gallery pick, then a square crop, then a Base64 upload whose
 * returned URL is shown and written back into the cached user object. A toggle stores a 1/0
 * network setting that getWifiStatus and showsm read back.
 */
package com.miterel.jzl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AboutUsActivity;
import com.miterel.jzl.activity.BuyGoldActivity;
import com.miterel.jzl.activity.CourseListActivity;
import com.miterel.jzl.activity.IntegralDeatilListActivity;
import com.miterel.jzl.activity.ManageMoneyActivity;
import com.miterel.jzl.activity.OutWorkSignListActivity;
import com.miterel.jzl.activity.PotentialPeopleActivity;
import com.miterel.jzl.activity.SettingsAcitvity;
import com.miterel.jzl.activity.ShareInfoActivity;
import com.miterel.jzl.activity.TeQuanVideoListActivity;
import com.miterel.jzl.activity.VideoHistoryListActivity;
import com.miterel.jzl.basic.AppManager;
import com.miterel.jzl.cn.sharesdk.onekeyshare.OnekeyShare;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.CacheUtils;
import com.miterel.jzl.utils.NetWorkUtils;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.utils.UploadImageNetUtil;
import com.miterel.jzl.widget.ActionSheetDialog;
import com.miterel.jzl.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.miterel.jzl.widget.ActionSheetDialog.SheetItemColor;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.EditAlertDialog;
import com.miterel.jzl.widget.togglebutton.ToggleButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;

/**
 * Fragment for the personal page; it is its own click listener, so every clickable row below is
 * told apart only by its view id in onClick.
 */
@SuppressLint("NewApi")
public class PersonalFragment extends Fragment implements
		OnClickListener {

	/**
	 * Row views kept as fields so initViews can register this fragment on each of them after the
	 * layout exists.
	 */
	private View personal_fragment, bmLayout, kcLayout, aboutLayout,
			historyLayout, firendLayout, exitLayout, settingLayout, shareLayout,
			goldLayout, integralLayout, wqLayout, clearCacheLayout, lcLayout;
	private ImageView iconView;
	private TextView nameText, goldText, integText, cachTextView;
	/**
	 * Formats balances with at least one integer digit and exactly two decimals, e.g. 3.5 shows as
	 * "3.50" and 0.126 as "0.13".
	 */
	private DecimalFormat df2 = new DecimalFormat("######0.00");
	private ToggleButton netToggle;

	/**
	 * Request codes let onActivityResult tell which step of the avatar flow has returned, so the
	 * three values must stay distinct.
	 */
	private static final int SELECT_FROM_ALBUM_REQUEST_CODE = 1;
	private static final int TAKE_PHOTO_REQUEST_CODE = 2;
	private static final int CROP_PHOTO_REQUEST_CODE = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept in a field because initViews runs from onResume, not here.
		personal_fragment = inflater.inflate(
				R.layout.fragment_personal_main, container, false);
		return personal_fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Binding in onResume re-reads the cached user, requests the balances again, re-measures
		// the cache and resets the toggle each time the page comes back into view, e.g. after
		// returning from any activity launched below.
		initViews(personal_fragment);
	}

	private void initViews(View personal_fragment) {
		exitLayout = personal_fragment.findViewById(R.id.per_exit_layout);
		aboutLayout = personal_fragment.findViewById(R.id.per_about_layout);
		historyLayout = personal_fragment.findViewById(R.id.per_history_layout);
		settingLayout = personal_fragment.findViewById(R.id.per_setting_layout);
		firendLayout = personal_fragment.findViewById(R.id.per_friend_layout);
		shareLayout = personal_fragment.findViewById(R.id.per_share_layout);
		netToggle = (ToggleButton) personal_fragment
				.findViewById(R.id.per_net_tg_btn);
		lcLayout = personal_fragment.findViewById(R.id.per_lc_layout);
		wqLayout = personal_fragment.findViewById(R.id.per_wq_layout);
		bmLayout = personal_fragment.findViewById(R.id.per_bm_layout);
		kcLayout = personal_fragment.findViewById(R.id.per_mycourse_layout);
		goldLayout = personal_fragment.findViewById(R.id.per_gold_layout);
		integralLayout = personal_fragment.findViewById(R.id.per_integ_layout);
		clearCacheLayout = personal_fragment
				.findViewById(R.id.clear_cache_layout);

		clearCacheLayout.setOnClickListener(this);
		lcLayout.setOnClickListener(this);
		wqLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		bmLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);

		nameText = (TextView) personal_fragment
				.findViewById(R.id.per_personal_name);
		goldText = (TextView) personal_fragment
				.findViewById(R.id.per_account_gold);
		integText = (TextView) personal_fragment
				.findViewById(R.id.per_account_integ);
		iconView = (ImageView) personal_fragment
				.findViewById(R.id.per_head_image);
		cachTextView = (TextView) personal_fragment
				.findViewById(R.id.clear_cache_value);

		iconView.setOnClickListener(this);
		nameText.setOnClickListener(this);
		firendLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		kcLayout.setOnClickListener(this);
		goldLayout.setOnClickListener(this);
		integralLayout.setOnClickListener(this);

		initPersonData();
		// Only a stored value of 1 shows the toggle as on; any other value shows it as off.
		if (getWifiStatus() == 1) {
			netToggle.setToggleOn();
		} else {
			netToggle.setToggleOff();
		}
		// Text shown when measuring the cache throws, so the label is never left blank.
		String cache = "0 KB";
		try {
			cache = CacheUtils.getTotalCacheSize(getActivity()
					.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		cachTextView.setText(cache);
		// Stores 1 when switched on and 0 when switched off, under the same settings key that
		// getWifiStatus reads.
		netToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				if (on) {
					SharedPrefenceUtil.savaIntToShares(getActivity()
							.getApplicationContext(),
							APPStaticInfo.SettingSharesFile,
							APPStaticInfo.SettingNetKey, 1);
				} else {
					SharedPrefenceUtil.savaIntToShares(getActivity()
							.getApplicationContext(),
							APPStaticInfo.SettingSharesFile,
							APPStaticInfo.SettingNetKey, 0);
				}
			}
		});

	}

	/**
	 * Name and avatar come from the cached user at once, while the balances arrive later from the
	 * server via getGoldAndInteg using the cached account.
	 */
	private void initPersonData() {

		// 获取基本数据对象信息
		try {
			UserInfo userInfo = (UserInfo) SharedPrefenceUtil.getObjectFromShares(
					getActivity().getApplicationContext(),
					APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey);
			String userAccount = userInfo.getUserAccount();
			getGoldAndInteg(userAccount);
			String name = userInfo.getUserName();
			String headIconPath = userInfo.getIconPath();

			nameText.setText(name);
			// The avatar is resized to 100x100, and sample_icon is shown when the path cannot be
			// loaded.
			Picasso.with(getActivity().getApplicationContext())
					.load(headIconPath).error(R.drawable.sample_icon)
					.resize(100, 100).into(iconView);

		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The server reply is JSON that Gson maps onto UserInfo: realGold fills the gold label and
	 * currGold fills the integral label, both through df2. On failure nothing changes, so the
	 * labels keep whatever they showed before.
	 */
	private void getGoldAndInteg(String userAccount) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		request.getUserInfo(userAccount, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				UserInfo user = gson.fromJson(data, UserInfo.class);
				double realGold = user.getRealGold();
				double integ = user.getCurrGold();
				goldText.setText(df2.format(realGold));
				integText.setText(df2.format(integ));
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The label is reset to "0 KB" directly after clearing rather than measured again.
		case R.id.clear_cache_layout:
			// 清空缓存
			new AlertDialog(getActivity()).builder().setTitle("清空缓存")
					.setMsg("确定要清空缓存？")
					.setPositiveButton("确定", new OnClickListener() {

						@Override
						public void onClick(View v) {
							CacheUtils.clearAllCache(getActivity()
									.getApplicationContext());
							cachTextView.setText("0 KB");
						}
					}).setNegativeButton("取消", new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}).show();
			break;
		// The camera option writes the full photo to user.jpg at the root of external storage, and
		// onActivityResult rebuilds that same path to crop it. The gallery option instead returns
		// the picked image's URI in the result data.
		case R.id.per_head_image:
			new ActionSheetDialog(getActivity()).builder().setCancelable(false)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("拍照", SheetItemColor.Blue, new OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Environment
											.getExternalStorageDirectory(),
											"user.jpg")));
							startActivityForResult(intent,
									TAKE_PHOTO_REQUEST_CODE);
						}
					})
					.addSheetItem("从相册中选择", SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									Intent intent = new Intent(
											Intent.ACTION_PICK, null);
									intent.setDataAndType(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											"image/*");
									startActivityForResult(intent,
											SELECT_FROM_ALBUM_REQUEST_CODE);
								}
							}).show();
			break;
		// The trimmed current name is prefilled. A request is sent only when the new trimmed name
		// is non-empty and differs from it. The label changes only after the server accepts the
		// new name.
		case R.id.per_personal_name:
			final String oriName = nameText.getText().toString().trim();
			final EditAlertDialog alertDialogM = new EditAlertDialog(getActivity());
			alertDialogM.builder().setTitle("修改昵称")
					.setEdit(oriName)
					.setCancelable(true)
					.setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					})
					.setPositiveButton("修改", new OnClickListener() {
						@Override
						public void onClick(View v) {
							EditText editText = alertDialogM.getEditText();
							String newName = editText.getText()
									.toString().trim();
							// An empty trimmed name is rejected with a toast, and an unchanged one
							// is dropped without any request.
							if (!"".equals(newName)
									&& newName != null) {
								if (oriName.equals(newName)) {
									return;
								} else {
									updateUserName(newName);
								}
							} else {
								Toast.makeText(getActivity(), "昵称不能为空,不予提交!",
										Toast.LENGTH_SHORT).show();
							}
						}
					}).show();
			break;
		// Each of the following cases opens one activity and passes no extras.
		case R.id.per_gold_layout:
			Intent gdIntent = new Intent(getActivity(), BuyGoldActivity.class);
			startActivity(gdIntent);
			break;
		case R.id.per_integ_layout:
			Intent itIntent = new Intent(getActivity(),
					IntegralDeatilListActivity.class);
			startActivity(itIntent);
			break;
		case R.id.per_lc_layout:
			Intent lcIntent = new Intent(getActivity(),
					ManageMoneyActivity.class);
			startActivity(lcIntent);
			break;
		case R.id.per_wq_layout:
			Intent wqIntent = new Intent(getActivity(),
					OutWorkSignListActivity.class);
			startActivity(wqIntent);
			break;
		case R.id.per_bm_layout:
			Intent bmintent = new Intent(getActivity(), CourseListActivity.class);
			startActivity(bmintent);
			break;
		case R.id.per_mycourse_layout:
			Intent cIntent = new Intent(getActivity(), TeQuanVideoListActivity.class);
			startActivity(cIntent);
			break;
		case R.id.per_history_layout:
			Intent hsIntent = new Intent(getActivity(),
					VideoHistoryListActivity.class);
			startActivity(hsIntent);
			break;
		case R.id.per_share_layout:
			Intent sIntent = new Intent(getActivity(),
					ShareInfoActivity.class);
			startActivity(sIntent);
			break;
		case R.id.per_about_layout:
			Intent abIntent = new Intent(getActivity(), AboutUsActivity.class);
			startActivity(abIntent);
			break;
		case R.id.per_friend_layout:
			Intent Fintent = new Intent(getActivity(), PotentialPeopleActivity.class);
			startActivity(Fintent);
			break;
		case R.id.per_setting_layout:
			Intent intent = new Intent(getActivity(), SettingsAcitvity.class);
			startActivity(intent);
			break;
		// On confirmation the login flag in the user file is set to 0 before AppManager is asked
		// to exit the app.
		case R.id.per_exit_layout:
			new AlertDialog(getActivity()).builder().setTitle("温馨提示")
					.setMsg("确定退出?")
					.setPositiveButton("确认退出", new OnClickListener() {
						@Override
						public void onClick(View v) {
							SharedPrefenceUtil.savaIntToShares(
									getActivity().getApplicationContext(),
									APPStaticInfo.UserSharesFile,
									APPStaticInfo.UserLoginKey, 0);
							AppManager.getAppManager().AppExit(
									getActivity().getApplicationContext());
						}
					}).setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 使用第三方分享
	 */
	private void showShare() {
		// Builds a share sheet whose title link, link and site link all use the share URL cached
		// in preferences. Its title, text, image and comment are fixed values.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		String shareUrl = getShareUrl();

		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle("即战力");
		oks.setTitleUrl(shareUrl);
		// text是分享文本，所有平台都需要这个字段
		oks.setText("让营销变简单");
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		oks.setImageUrl("http://203.0.113.10:8080/jzlcustomer/image/userIcon/logo.png");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(shareUrl);
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("即战力");
		oks.setSite("ShareSDK");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(shareUrl);
		// 启动分享GUI
		oks.show(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch advances the avatar flow by one step: pick or shoot, then crop, then upload.
		switch (requestCode) {
		// 如果是直接从相册获取
		case SELECT_FROM_ALBUM_REQUEST_CODE:
			// A gallery result hands its URI to the crop step. When data is null, e.g. the pick
			// was backed out of, nothing happens.
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case TAKE_PHOTO_REQUEST_CODE:
			// A cancelled camera took no photo, so there is nothing to crop.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// This must match the file the camera intent was told to write to, or the crop would
			// open a missing or stale image.
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/user.jpg");
			startPhotoZoom(Uri.fromFile(temp));
			break;

		// Crop results go to setPicToView only when an intent came back.
		case CROP_PHOTO_REQUEST_CODE:
			// 获取裁剪后返回的数据
			if (data != null) {
				setPicToView(data);
			}
			break;
		}
	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to 150x150. With return-data set to true, the
	 * bitmap comes back inside the result extras under "data", which is where setPicToView looks.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX ， aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_PHOTO_REQUEST_CODE);
	}

	/**
	 * 上传裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		// When there are no extras, no bitmap is read and nothing is uploaded.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			updateUserIcon(photo);
		}
	}

	/**
	 * Encodes the bitmap as Base64 and sends it with the account from getUser. A non-empty reply
	 * is taken as the new icon URL: it is loaded into the view and saved both in the cached
	 * UserInfo and under the separate icon key, so later reads of either agree. An empty or null
	 * reply and failures change nothing.
	 */
	public void updateUserIcon(Bitmap bitmap) {
		String photoString = UploadImageNetUtil.Bitmap2Base64String(bitmap);
		CRMFragmentRequest request = new CRMFragmentRequest();
		// The reply may come after the fragment has left its activity, so the cache is reached
		// through the application.
		final Context appContext = getActivity().getApplicationContext();
		request.updateUserIcon(getUser(), photoString, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if (!"".equals(data) && data != null) {
					// 更换头像,并缓存起来
					Picasso.with(appContext).load(data)
							.error(R.drawable.sample_icon).resize(100, 100)
							.into(iconView);
					try {
						UserInfo userInfo = (UserInfo) SharedPrefenceUtil.getObjectFromShares(
								appContext,
								APPStaticInfo.UserSharesFile,
								APPStaticInfo.UserObjectKey);
						userInfo.setIconPath(data);
						SharedPrefenceUtil.savaObjectToShares(appContext,
								APPStaticInfo.UserSharesFile,
								APPStaticInfo.UserObjectKey, userInfo);
						SharedPrefenceUtil.savaStringToShares(appContext,
								APPStaticInfo.UserSharesFile,
								APPStaticInfo.UserIconKey, data);
					} catch (StreamCorruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});

	}

	/**
	 * Sends the new name with the account from getUser. On a non-empty reply the label and the
	 * cached UserInfo take the name that was sent; the reply's content is used only as a success
	 * signal.
	 */
	public void updateUserName(final String name) {
		CRMFragmentRequest request = new CRMFragmentRequest();
		final Context appContext = getActivity().getApplicationContext();
		request.updateUserName(getUser(), name, new RequestCallback() {

			@Override
			public void onSuccess(String data) {
				if (!"".equals(data) && data != null) {
					// 更换昵称,并缓存起来
					nameText.setText(name);
					try {
						UserInfo userInfo = (UserInfo) SharedPrefenceUtil.getObjectFromShares(
								appContext,
								APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey);
						userInfo.setUserName(name);
						SharedPrefenceUtil.savaObjectToShares(appContext,
								APPStaticInfo.UserSharesFile,
								APPStaticInfo.UserObjectKey, userInfo);
					} catch (StreamCorruptedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {

			}
		});
	}

	/**
	 * Reads the integer that the network toggle stores: 1 means on, 0 means off.
	 */
	private int getWifiStatus() {
		int wifi = SharedPrefenceUtil.getIntFromShares(getActivity()
				.getApplicationContext(), APPStaticInfo.SettingSharesFile,
				APPStaticInfo.SettingNetKey);
		return wifi;
	}

	/**
	 * Chooses one of three toasts. A connected type of -1 is reported as disconnected and
	 * TYPE_WIFI as Wi-Fi. Any other type falls to the stored setting, where 1 allows the
	 * connection and other values refuse it.
	 */
	public void showsm() {
		int netType = NetWorkUtils.getConnectedType(getActivity()
				.getApplicationContext());
		int wifi = getWifiStatus();
		if (netType == -1) {
			Toast.makeText(getActivity(), "网络已断开连接", Toast.LENGTH_SHORT).show();
		} else if (netType == ConnectivityManager.TYPE_WIFI) {
			Toast.makeText(getActivity(), "已连接到Wifi", Toast.LENGTH_SHORT).show();
		} else {
			// 如果切换到非WiFi网络，判断用户设置
			if (wifi == 1) {
				Toast.makeText(getActivity(), "非Wifi网络且允许使用", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getActivity(), "非Wifi网络拒绝使用",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The trimmed account string from preferences identifies the user in both update requests.
	 */
	public String getUser() {
		String userAcoount = SharedPrefenceUtil
				.getStringFromShares(getActivity().getApplicationContext(),
						APPStaticInfo.UserSharesFile,
						APPStaticInfo.UserAccountKey).toString().trim();
		return userAcoount;
	}

	/**
	 * The trimmed share URL stored for the user; showShare uses it for every link field it sets.
	 */
	public String getShareUrl() {
		String url = SharedPrefenceUtil.getStringFromShares(getActivity()
				.getApplicationContext(), APPStaticInfo.UserSharesFile,
				APPStaticInfo.UserShareUrl).toString().trim();
		return url;
	}

}
