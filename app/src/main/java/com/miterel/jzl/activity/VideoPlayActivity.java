/*
 * Takes the Video passed in the launch intent, fills in its poster, text and prices, and reports a
 * visit to the server as soon as data loading starts. initData then decides between playing
 * straight away and showing the buy panel. A buy button sends a purchase request, and its
 * BuyCallback either plays the video or shows why the purchase was refused. The video field is
 * shared by all these steps and is updated in place when the visit count or the purchase state
 * changes.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.squareup.picasso.Picasso;

/**
 * 视频播放: shows the video passed under "video", records the visit, and plays it when it is free
 * (isCharge 2) or bought (isCharge 1); otherwise it offers buying with 学习币 or 积分 first.
 */
public class VideoPlayActivity extends BasicActivity {

	private Video video;
	private VideoView videoView;
	private ImageView posterImage;
	private TextView vistText;
	private View buyLayout;
	private Button buyGoldButton;
	private Button buyIntegralButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
	}

	@Override
	protected void initComp() {
		super.initComp();
		// The launching screen must put a Video under "video"; every later step reads from this
		// field.
		video = (Video) getIntent().getExtras().getSerializable("video");

		navigationBar.display();
		navigationBar.setTitle(video.getVideoTitle());

		videoView = (VideoView) findViewById(R.id.video_view);
		posterImage = (ImageView) findViewById(R.id.video_poster);
		vistText = (TextView) findViewById(R.id.video_vist);
		buyLayout = findViewById(R.id.video_buy_layout);
		buyGoldButton = (Button) findViewById(R.id.video_buy_gold);
		buyIntegralButton = (Button) findViewById(R.id.video_buy_integral);

		// The poster covers the video area until play hides it.
		Picasso.with(this).load(video.getImagePath()).placeholder(R.drawable.loading_icon).into(posterImage);
		((TextView) findViewById(R.id.video_title)).setText(video.getVideoTitle());
		((TextView) findViewById(R.id.video_desc)).setText(video.getVideoDesc());
		((TextView) findViewById(R.id.video_author)).setText(video.getBelongName());
		((TextView) findViewById(R.id.video_date)).setText(video.getDisplayDate());
		// Counts and prices are formatted for display; e.g. vistCount 12 shows 12人观看, and a
		// videoMoney of 5 shows 5.00学习币.
		vistText.setText(video.getVistCount() + "人观看");
		((TextView) findViewById(R.id.video_gold)).setText(String.format("%.2f学习币", video.getVideoMoney()));
		((TextView) findViewById(R.id.video_integral)).setText(String.format("%.2f积分", video.getVideoIntegral()));

		// Attaching the controller gives the player its standard play, pause and seek controls
		// once playback starts.
		videoView.setMediaController(new MediaController(this));
	}

	@Override
	protected void initListener() {
		super.initListener();
		buyGoldButton.setOnClickListener(this);
		buyIntegralButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// The visit is reported whether the video is then played or the buy panel is shown.
		addVistCount();
		// The buy panel appears only for an unpaid video (isCharge 0) that has a price in either
		// currency. E.g. isCharge 0 with money 0 and integral 0 plays at once, and isCharge 0 with
		// money 3 and integral 0 shows only the 学习币 button.
		if (video.getIsCharge() == 0 && (video.getVideoMoney() > 0 || video.getVideoIntegral() > 0)) {
			buyLayout.setVisibility(View.VISIBLE);
			buyGoldButton.setVisibility(video.getVideoMoney() > 0 ? View.VISIBLE : View.GONE);
			buyIntegralButton.setVisibility(video.getVideoIntegral() > 0 ? View.VISIBLE : View.GONE);
		} else {
			play();
		}
	}

	private void play() {
		// Hides the buy panel and poster before starting, so the same method serves both the first
		// load and a successful purchase.
		buyLayout.setVisibility(View.GONE);
		posterImage.setVisibility(View.GONE);
		videoView.setVideoPath(video.getVideoPath());
		videoView.start();
	}

	private void addVistCount() {
		new CRMFragmentRequest().addVideoVistCount(getUser_2(), video.getVideoId(), new RequestCallback() {
			@Override
			public void onSuccess(String data) {
				// Only a literal "true" body counts as a recorded visit; the local count is then
				// raised by one so the label matches without reloading.
				if ("true".equals(data)) {
					video.setVistCount(video.getVistCount() + 1);
					vistText.setText(video.getVistCount() + "人观看");
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg, String data) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.video_buy_gold:
				// The price is sent as the double's string form, e.g. 5.0 becomes "5.0", and each
				// currency gets its own refusal text through BuyCallback.
				new CRMFragmentRequest().buyVideoByGold(getUser_2(), video.getVideoId(),
						String.valueOf(video.getVideoMoney()), new BuyCallback("学习币不足，购买失败"));
				break;
			case R.id.video_buy_integral:
				new CRMFragmentRequest().buyVideoByIntegral(getUser_2(), video.getVideoId(),
						String.valueOf(video.getVideoIntegral()), new BuyCallback("积分不足，购买失败"));
				break;
			default:
				break;
		}
	}

	/** Plays once the server answers true, otherwise tells why the purchase failed. */
	private class BuyCallback implements RequestCallback {
		/**
		 * The refusal message shown when the server answers anything other than "true".
		 */
		private final String refused;

		BuyCallback(String refused) {
			this.refused = refused;
		}

		@Override
		public void onSuccess(String data) {
			if ("true".equals(data)) {
				// Marking the video as bought keeps the local copy in line with the purchase
				// before playback starts.
				video.setIsCharge(1);
				Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
				play();
			} else {
				Toast.makeText(getActivity(), refused, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(String errorCode, String errorMsg, String data) {
			// Request failures get one generic message, whichever currency was used.
			Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	public String getUser_2() {
		return SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
				APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
	}
}
