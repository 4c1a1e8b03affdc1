/*
 * Shows one category of nicknames six at a time in six text views, with buttons that page forward
 * and backward through the list and wrap around at either end. The flow in onCreate is fixed:
 * viewInit binds the views, then getPutState reads the "type" intent extra, picks the string array
 * and title background for that category, and draws the first page. The click listener pages by
 * changing currentPag and calling setCurrentPag again, while a long press on any entry copies its
 * text to the clipboard. An ad banner, analytics page tracking and a one-time scale animation are
 * layered on top.
 */
package com.ralrilia.fenzu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dk.animation.SwitchAnimationUtil;
import com.ralrilia.fenzu.util.QianmingTool;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class NicknameContentActivity extends Activity {
	Context context;
	private SwitchAnimationUtil mSwitchAnimationUtil;
	/**
	 * Zero-based index of the page now shown; the first entry on screen is arrayData[currentPag *
	 * pagCount].
	 */
	private int currentPag = 0;
	/**
	 * Entries per page, matching the six text views tv_1 to tv_6.
	 */
	private int pagCount = 6;
	/**
	 * Set only in getPutState for the qinglv category; it makes setCurrentPag fill the views in an
	 * interleaved order instead of top to bottom.
	 */
	boolean isQinglv;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	private TextView tv_6;
	private TextView tv_title;
	/**
	 * Entries of the chosen category; stays null until getPutState matches a category id.
	 */
	private String[] arrayData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname_content);
		context = this;
		// viewInit must run before getPutState, because getPutState sets tv_title's background and
		// setCurrentPag writes into tv_1 to tv_6; calling them in the other order would hit null
		// fields.
		dataInit();
		viewInit();
		getPutState();
		ads();
	}

	/**
	 * Builds a banner ad view and appends it to the LinearLayout with id abc, so that layout must
	 * exist in activity_nickname_content.
	 */
	public void ads() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.abc);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		String adPlaceId = "YOUR_AD_PLACE_ID";
		// Declared final so the anonymous listener below can capture it and hide it on failure.
		final AdView adView = new AdView(this, adPlaceId);
		adView.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
				// Hiding the view on failure keeps an empty banner from taking up layout space.
				adView.setVisibility(View.GONE);
			}

			public void onAdClick(JSONObject info) {
				Log.w("", "onAdClick " + info.toString());
			}

			public void onVideoStart() {
				Log.w("", "onVideoStart");
			}

			public void onVideoFinish() {
				Log.w("", "onVideoFinish");
			}
		});

		adLayout.addView(adView);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause here pair with page start and resume in onResume, using the class
		// name as the page key.
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(context); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(context); // 统计时长
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The null check makes the scale animation run only on the first focus change, not every
		// time the window regains focus.
		if (mSwitchAnimationUtil == null) {
			mSwitchAnimationUtil = new SwitchAnimationUtil(50, 400, false);
			mSwitchAnimationUtil.startAnimation(this.getWindow()
					.getDecorView(), SwitchAnimationUtil.AnimationType.SCALE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Plays the same exit transition as the back button in onClick, so both ways of
			// leaving look alike.
			overridePendingTransition(R.anim.paint_2_start_activity,
					R.anim.paint_2_exit_activity);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 数据初始化
	 */
	public void dataInit() {

	}

	/**
	 * 界面初始化，设置控件监听
	 */
	public void viewInit() {
		// All four buttons share one listener, which tells them apart by view id.
		findViewById(R.id.nicknamecontent_btn_pre).setOnClickListener(onClick);
		findViewById(R.id.nicknamecontent_btn_next).setOnClickListener(onClick);
		findViewById(R.id.nicknamecontent_btn_back).setOnClickListener(onClick);
		findViewById(R.id.nicknamecontent_btn_share)
				.setOnClickListener(onClick);
		tv_1 = (TextView) findViewById(R.id.nicknamecontent_tv1);
		tv_1.setOnLongClickListener(onLongClick);
		tv_2 = (TextView) findViewById(R.id.nicknamecontent_tv2);
		tv_2.setOnLongClickListener(onLongClick);
		tv_3 = (TextView) findViewById(R.id.nicknamecontent_tv3);
		tv_3.setOnLongClickListener(onLongClick);
		tv_4 = (TextView) findViewById(R.id.nicknamecontent_tv4);
		tv_4.setOnLongClickListener(onLongClick);
		tv_5 = (TextView) findViewById(R.id.nicknamecontent_tv5);
		tv_5.setOnLongClickListener(onLongClick);
		tv_6 = (TextView) findViewById(R.id.nicknamecontent_tv6);
		tv_6.setOnLongClickListener(onLongClick);
		tv_title = (TextView) findViewById(R.id.nickname_title);
	}

	public void getPutState() {
		// The extra is read as a view id, and -1 marks it missing; in that case nothing loads and
		// no page is drawn.
		int state = getIntent().getIntExtra("type", -1);
		if (state != -1) {
			// This must be set before setCurrentPag runs at the end of this method, because it
			// picks the fill order of the first page.
			if (state == R.id.nickname_btn_qinglv) {
				isQinglv = true;
			}
			switch (state) {
			case R.id.nickname_btn_qinglv:
				arrayData = getResources()
						.getStringArray(R.array.nickname_qinglv);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_qinglv);
				break;

			case R.id.nickname_btn_chaozhuai:
				arrayData = getResources().getStringArray(
						R.array.nickname_chaozhuai);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_chaozhuai);
				break;

			case R.id.nickname_btn_gufeng:
				arrayData = getResources().getStringArray(
						R.array.nickname_gufeng);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_gufeng);
				break;

			case R.id.nickname_btn_baqi:
				arrayData = getResources()
						.getStringArray(R.array.nickname_baoqi);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_baoqi);
				break;

			case R.id.nickname_btn_weimei:
				arrayData = getResources().getStringArray(
						R.array.nickname_weimei);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_weimei);
				break;

			case R.id.nickname_btn_fanti:
				arrayData = getResources()
						.getStringArray(R.array.nickname_fanti);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_fanti);
				break;

			case R.id.nickname_btn_shanggan:
				arrayData = getResources().getStringArray(
						R.array.nickname_shanggan);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_shanggan);
				break;

			case R.id.nickname_btn_keai:
				arrayData = getResources().getStringArray(
						R.array.nickname_keai);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_keai);
				break;

			case R.id.nickname_btn_xingfu:
				arrayData = getResources()
						.getStringArray(R.array.nickname_xingfu);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_xingfu);
				break;

			case R.id.nickname_btn_qinxin:
				arrayData = getResources().getStringArray(
						R.array.nickname_qingxin);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_qinxing);
				break;
			case R.id.nickname_btn_gudan:
				arrayData = getResources()
						.getStringArray(R.array.nickname_gudan);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_gudan);
				break;

			case R.id.nickname_btn_wenyi:
				arrayData = getResources()
						.getStringArray(R.array.nickname_wenyi);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_wenyi);
				break;

			case R.id.nickname_btn_nvsheng:
				arrayData = getResources().getStringArray(
						R.array.nickname_nvsheng);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_lvsheng);
				break;

			case R.id.nickname_btn_nansheng:
				arrayData = getResources().getStringArray(
						R.array.nickname_nansheng);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_nansheng);
				break;

			case R.id.nickname_btn_youxi:
				arrayData = getResources()
						.getStringArray(R.array.nickname_youxi);
				tv_title.setBackgroundResource(R.drawable.nicknamecontent_titlebg_youxi);
				break;
			}
			// Draws page 0, since currentPag is still at its initial value here.
			setCurrentPag();
		}
	}

	/**
	 * Fills the six views from the slice of arrayData that starts at currentPag * pagCount; with
	 * currentPag 2 that is indices 12 to 17.
	 */
	public void setCurrentPag() {
		// In qinglv mode consecutive entries go to tv_1, tv_4, tv_2, tv_5, tv_3, tv_6, so index 12
		// lands in tv_1 and 13 in tv_4.
		if (isQinglv) {
			// Each length check skips indices past the end of the array, so a short last page
			// leaves those views holding their earlier text.
			if (arrayData.length > currentPag * pagCount)
				tv_1.setText(arrayData[currentPag * pagCount]);
			if (arrayData.length > currentPag * pagCount + 1)
				tv_4.setText(arrayData[currentPag * pagCount + 1]);
			if (arrayData.length > currentPag * pagCount + 2)
				tv_2.setText(arrayData[currentPag * pagCount + 2]);
			if (arrayData.length > currentPag * pagCount + 3)
				tv_5.setText(arrayData[currentPag * pagCount + 3]);
			if (arrayData.length > currentPag * pagCount + 4)
				tv_3.setText(arrayData[currentPag * pagCount + 4]);
			if (arrayData.length > currentPag * pagCount + 5)
				tv_6.setText(arrayData[currentPag * pagCount + 5]);
		} else {
			if (arrayData.length > currentPag * pagCount)
				tv_1.setText(arrayData[currentPag * pagCount]);
			if (arrayData.length > currentPag * pagCount + 1)
				tv_2.setText(arrayData[currentPag * pagCount + 1]);
			if (arrayData.length > currentPag * pagCount + 2)
				tv_3.setText(arrayData[currentPag * pagCount + 2]);
			if (arrayData.length > currentPag * pagCount + 3)
				tv_4.setText(arrayData[currentPag * pagCount + 3]);
			if (arrayData.length > currentPag * pagCount + 4)
				tv_5.setText(arrayData[currentPag * pagCount + 4]);
			if (arrayData.length > currentPag * pagCount + 5)
				tv_6.setText(arrayData[currentPag * pagCount + 5]);
		}
	}

	/**
	 * Copies the pressed view's text to the clipboard and shows a toast; it is attached only to
	 * the six entry views, so the cast to TextView holds.
	 */
	View.OnLongClickListener onLongClick = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(((TextView) v).getText().toString());
			Toast.makeText(context, "复制成功!", Toast.LENGTH_SHORT).show();
			// Returning false leaves the long press unconsumed, so other long-click handling on
			// the view can still run.
			return false;
		}
	};

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nicknamecontent_btn_back:
				finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;

			case R.id.nicknamecontent_btn_share:
				// Passes a fixed label, the share title and the share content from string
				// resources, and an empty last argument, to the helper.
				QianmingTool.shareMsg(
						context,
						"快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content),"");
				break;

			case R.id.nicknamecontent_btn_pre:
				// The last page is (arrayData.length - 1) / pagCount, counting a short last page;
				// with 26 entries there are 5 pages, so going back from page 0 wraps to page 4.
				if (currentPag > 0)
					currentPag--;
				else
					currentPag = (arrayData.length - 1) / pagCount;
				setCurrentPag();
				break;

			case R.id.nicknamecontent_btn_next:
				// With 26 entries the last index is (26 - 1) / 6 = 4; going forward from page 4
				// wraps to page 0, otherwise the index moves up by one.
				if (currentPag < (arrayData.length - 1) / pagCount)
					currentPag++;
				else
					currentPag = 0;
				setCurrentPag();
				break;
			}

		}
	};

	/**
	 * 判断设备当前日期是否和传入的日期相同
	 * 
	 * @param date
	 *            传入的日期，格式 yyyy-MM-dd
	 */
	public boolean isShowBanner(String date) {
		// Formats today's date as yyyy-MM-dd in the device's default time zone and compares it as
		// text, so the argument must use exactly that format, and null gives false.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		return currentDate.equals(date);

	}
}
