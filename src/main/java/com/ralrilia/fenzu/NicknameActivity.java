/*
 * Shows the nickname category screen. Each category button opens NicknameContentActivity and
 * passes the pressed button's view id as the int extra "type". A separate listener handles the
 * back and share buttons, and share sends the app's preset strings through QianmingTool. Like the
 * home screen, it adds an ad banner in onCreate, plays a one-time scale animation on first focus
 * and reports page start and end to analytics. Leaving by the Back key or the back button plays
 * the paint_2 transition.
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

public class NicknameActivity extends Activity{
	/**
	 * Assigned in onCreate and used by both listeners and by the analytics calls.
	 */
	Context context;
	
	/**
	 * Stays null until the first window focus change, so the entrance animation runs only once.
	 */
	private SwitchAnimationUtil mSwitchAnimationUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname);
		context = this;
		// viewInit runs after setContentView because it looks up buttons in activity_nickname; ads
		// also needs that layout for its container.
		dataInit();
		viewInit();
		ads();
		
	}
	public void ads() {

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.abc);
		// 上方参数是你原始的布局,请将建立好的AdView添加到你原始界面里
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		// 创建出广告条控件
		String adPlaceId = "YOUR_AD_PLACE_ID";
		// The listener below hides this view when loading fails, so a failed banner leaves no
		// blank space in adLayout.
		AdView adView = new AdView(this, adPlaceId); 
		// 一定要监听起来,这样出错啦你才知道会是哪里的报错

		adView.setListener(new AdViewListener() {

			// 出错误啦
			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);

				adView.setVisibility(View.GONE);

			}

			// 展示成功啦
			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			// 点击成功啦
			@Override
			public void onAdClick(JSONObject info) {
				Log.w("", "onAdClick " + info.toString());
			}

			// 切换广告成功啦
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			// 就绪啦
			@Override
			public void onAdReady(AdView readyView) {
				Log.w("", "onAdReady " + readyView);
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
		// The class name is the page key and matches onPageStart in onResume, so each visible
		// period is bracketed.
		MobclickAgent.onPageEnd(getClass().getName());
	    MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( getClass().getName() );
	    MobclickAgent.onResume(context);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes can repeat; the null check keeps the scale animation to the first one.
		if (null == mSwitchAnimationUtil){
			mSwitchAnimationUtil = new SwitchAnimationUtil(50 , 400 , false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),SwitchAnimationUtil.AnimationType.SCALE);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key finishes with the same paint_2 transition as the on-screen back button;
		// super.onKeyDown still runs afterwards for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.paint_2_start_activity,R.anim.paint_2_exit_activity);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void dataInit() {
		
	}
	
	public void viewInit() {
		// All fifteen category buttons share one listener with no switch, because the view id
		// itself is forwarded as the category.
		findViewById(R.id.nickname_btn_baqi).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_chaozhuai).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_fanti).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_gudan).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_gufeng).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_keai).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_nansheng).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_nvsheng).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_qinglv).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_qinxin).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_shanggan).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_weimei).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_wenyi).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_xingfu).setOnClickListener(onCategoryClick);
		findViewById(R.id.nickname_btn_youxi).setOnClickListener(onCategoryClick);
		
		// Back and share go to onClick, while every category button goes to onCategoryClick.
		findViewById(R.id.nickname_btn_back).setOnClickListener(onClick);
		findViewById(R.id.nickname_btn_share).setOnClickListener(onClick);
	}
	
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nickname_btn_back:
				finish();
				overridePendingTransition(R.anim.paint_2_start_activity,R.anim.paint_2_exit_activity);
				break;
			case R.id.nickname_btn_share:
				// Shares the app's share title and content strings through QianmingTool, with the
				// given caption for the chooser.
				QianmingTool.shareMsg(context, "快捷分享", context.getString(R.string.app_share_title), context.getString(R.string.app_share_content), "");
				break;
			}
		}
	};
	View.OnClickListener onCategoryClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context,NicknameContentActivity.class);
			// The extra is the resource id of the pressed button, e.g. R.id.nickname_btn_keai, so
			// whoever reads "type" must compare it against these same R.id values; renaming a
			// button id changes what it receives.
			intent.putExtra("type", v.getId());
			startActivity(intent);
			// paint_1 on entering a category pairs with the paint_2 transition used when this
			// screen is left.
			overridePendingTransition(R.anim.paint_1_start_activity,R.anim.paint_1_exit_activity);
		}
	};
	/**
	 *  判断给定日期是否为今天
	 */
	public boolean isShowBanner(String date){
		// Formats today in the default time zone as yyyy-MM-dd; only an exact match with the
		// argument returns true, and null yields false.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		if (currentDate.equals(date)) {
			return true;
		}else {
			return false;
		}
	}
}
