/*
 * Menu screen with five category buttons, each of which opens GroupContentActivity with its own
 * view id in the "type" extra. That id then picks which text array the content screen loads.
 * onCreate sets the layout before viewInit and ads, because both look up views in it. The screen
 * also adds a banner ad, reports page start and end to the analytics agent, runs a scale entrance
 * animation once, and closes with a custom transition.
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

public class GroupActivity extends Activity {
	Context context;
	private SwitchAnimationUtil mSwitchAnimationUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		context = this;
		dataInit();
		viewInit();
		ads();
	}
	/**
	 * Builds an ad view and adds it to the container R.id.abc, so it only works after
	 * setContentView has run.
	 */
	public void ads() {
        LinearLayout adLayout = (LinearLayout) this
                .findViewById(R.id.abc);
         AdSettings.setKey(new String[] {"baidu", "中 国 "});
         String adPlaceId = "YOUR_AD_PLACE_ID"; 
         AdView adView = new AdView(this, adPlaceId);
         // The listener only logs events, except that a failed load also hides the view.
         adView.setListener(new AdViewListener() {
                @Override
                public void onAdSwitch() {
                    Log.w("", "onAdSwitch");
                }

                @Override
                public void onAdShow(JSONObject info) {
                    Log.w("", "onAdShow " + info.toString());
                }

                @Override
                public void onAdReady(AdView adWrap) {
                    Log.w("", "onAdReady " + adWrap);
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.w("", "onAdFailed " + reason);
                    // GONE rather than INVISIBLE, so a failed banner takes up no space in the
                    // layout.
                    adView.setVisibility(View.GONE);
                }

                @Override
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
		// Page end uses the same class name as page start in onResume, so each start has a
		// matching end.
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(context);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes fire on every gain and loss of focus, so the null check makes the entrance
		// animation run only once per activity instance.
		if (mSwitchAnimationUtil == null) {
			mSwitchAnimationUtil = new SwitchAnimationUtil(50, 400, false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),
					SwitchAnimationUtil.AnimationType.SCALE);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			// overridePendingTransition has to come right after finish() to replace the default
			// exit animation with these two.
			GroupActivity.this.finish();
			overridePendingTransition(R.anim.paint_2_start_activity,
					R.anim.paint_2_exit_activity);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void dataInit() {

	}

	public void viewInit() {
		// All five category buttons share one listener that passes the clicked view's id onward,
		// while back and share go to onClick.
		findViewById(R.id.fenzu_btn_keai).setOnClickListener(onCategoryClick);
		findViewById(R.id.fenzu_btn_chaozhuai).setOnClickListener(onCategoryClick);
		findViewById(R.id.fenzu_btn_tiannmi).setOnClickListener(onCategoryClick);
		findViewById(R.id.fenzu_btn_xiaoqinxin).setOnClickListener(onCategoryClick);
		findViewById(R.id.fenzu_btn_weimei).setOnClickListener(onCategoryClick);
		findViewById(R.id.fenzu_btn_back).setOnClickListener(onClick);
		findViewById(R.id.fenzu_btn_share).setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fenzu_btn_back:
				GroupActivity.this.finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;
			case R.id.fenzu_btn_share:
				// Sends the app's share title and content strings through QianmingTool.shareMsg.
				QianmingTool.shareMsg(context, "快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content), "");
				break;
			default:
				break;
			}
		}
	};

	View.OnClickListener onCategoryClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(context, GroupContentActivity.class);
			// The raw view id is the payload, and GroupContentActivity.getPutState switches on
			// these same R.id values. A new or renamed button needs a matching case there, or no
			// text array gets loaded.
			intent.putExtra("type", v.getId());
			startActivity(intent);
		}
	};

	/**判断给定日期是否为今天
	 */
	public boolean isShowBanner(String date) {
		// SimpleDateFormat uses the default locale and time zone and pads month and day to two
		// digits, so the argument must use that same zero-padded form to ever match.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		return currentDate.equals(date);
	}
}
