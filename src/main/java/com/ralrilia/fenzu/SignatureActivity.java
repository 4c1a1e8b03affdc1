/*
 * Shows a menu of signature categories, each a button whose click opens SignatureContentActivity
 * with the button's view id sent as the "type" extra. Two listeners split the work:
 * onCategoryClick serves every category button, and onClick serves only the back and share
 * buttons. The content screen relies on that id to know which category was picked. An ad banner,
 * analytics page tracking and a one-time scale animation are set up just as on the nickname
 * content screen.
 */
package com.ralrilia.fenzu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dk.animation.SwitchAnimationUtil;
import com.ralrilia.fenzu.util.QianmingTool;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SignatureActivity extends Activity {
	Context context;
	/**
	 * Created on the first focus change and kept afterward, so it also marks that the entrance
	 * animation has already run.
	 */
	private SwitchAnimationUtil mSwitchAnimationUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		context = this;
		// viewInit runs before ads, so the click listeners are in place even if ad setup fails.
		dataInit();
		viewInit();
		ads();
	}

	/**
	 * Appends a banner ad view to the LinearLayout with id abc, which activity_signature must
	 * contain.
	 */
	public void ads() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.abc);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		String adPlaceId = "YOUR_AD_PLACE_ID";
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
				// Hides the banner on failure so it takes no space in the layout.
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
		// Paired with onResume below; both use the class name as the page key for time tracking.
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
		// The null check limits the scale animation to the first window focus change.
		if (mSwitchAnimationUtil == null) {
			mSwitchAnimationUtil = new SwitchAnimationUtil(50, 400, false);
			mSwitchAnimationUtil.startAnimation(this.getWindow()
					.getDecorView(), SwitchAnimationUtil.AnimationType.SCALE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Uses the same exit transition as the back button in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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
		// Every category button gets onCategoryClick, which sends the clicked view's id as the
		// category, so a new category only needs its button registered here.
		findViewById(R.id.qianming_btn_aiqing).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_anlian).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_chaozhuai).setOnClickListener(
				onCategoryClick);
		findViewById(R.id.qianming_btn_fenshou).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_gaoxiao).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_nvsheng).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_qinglv).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_shanggan).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_wunai).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_xingfu).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_xinqing).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_zheli).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_gaobai).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_huiyi).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_kaoshi).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_nuexin).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_xili).setOnClickListener(onCategoryClick);
		findViewById(R.id.qianming_btn_xiaoyuan).setOnClickListener(
				onCategoryClick);
		// The back and share buttons use a separate listener so they never start the content
		// screen.
		findViewById(R.id.qianming_btn_back).setOnClickListener(onClick);
		findViewById(R.id.qianming_btn_share).setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.qianming_btn_back:
				finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;

			case R.id.qianming_btn_share:
				// Same share call as on the nickname screen: a fixed label, title and content from
				// string resources, and an empty last argument.
				QianmingTool.shareMsg(
						context,
						"快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content),
						"");
				break;

			}

		}
	};
	View.OnClickListener onCategoryClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, SignatureContentActivity.class);
			// The raw view id is the only data sent, so the receiving screen must compare it
			// against these same qianming_btn ids.
			intent.putExtra("type", v.getId());
			startActivity(intent);
			// The entry transition uses the paint_1 animations, while leaving a screen uses the
			// paint_2 pair.
			overridePendingTransition(R.anim.paint_1_start_activity,
					R.anim.paint_1_exit_activity);
		}
	};

	/**
	 * 判断设备当前日期是否和传入的日期相同
	 * 
	 * @param date
	 *            传入的日期，格式 yyyy-MM-dd
	 */
	public boolean isShowBanner(String date) {
		// Compares today's date as yyyy-MM-dd text in the default time zone with the argument; a
		// null argument gives false.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		return currentDate.equals(date);

	}
}
