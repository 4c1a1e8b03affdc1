/*
 * Shows one text at a time from a category's string array, chosen by the view id that the "type"
 * extra carries. onCreate calls viewInit before getPutState, because getPutState sets tv_title's
 * background and setCurrentPag writes to tv_1. The previous and next buttons move currentPag
 * around the array with wrap-around, and each move redraws through setCurrentPag. A long press
 * copies the shown text to the clipboard. It also handles the ad banner, analytics page events, a
 * one-time scale animation and the custom back transition.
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

public class GroupContentActivity extends Activity {
	Context context;
	/**
	 * Stays null until getPutState matches one of the five known button ids.
	 */
	private String[] arrayData;
	
	/**
	 * Index into arrayData of the text being shown; it starts at the first entry.
	 */
	private int currentPag = 0;
	private SwitchAnimationUtil mSwitchAnimationUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_content);
		context = this;
		dataInit();
		viewInit();
		// Must run after viewInit, since it touches tv_title and tv_1.
		getPutState();
		ads();
	}
	public void ads() {
        LinearLayout adLayout = (LinearLayout) this
                .findViewById(R.id.abc);
         AdSettings.setKey(new String[] {"baidu", "中 国 "});
         String adPlaceId = "YOUR_AD_PLACE_ID"; 
         AdView adView = new AdView(this, adPlaceId);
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
		// The null check keeps the entrance animation to the first focus change only.
		if (mSwitchAnimationUtil == null) {
			mSwitchAnimationUtil = new SwitchAnimationUtil(50, 400, false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),
					SwitchAnimationUtil.AnimationType.SCALE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			GroupContentActivity.this.finish();
			overridePendingTransition(R.anim.paint_2_start_activity,
					R.anim.paint_2_exit_activity);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Both are assigned in viewInit: tv_1 shows the current text and tv_title gets the category's
	 * background.
	 */
	private TextView tv_1,tv_title;

	public void dataInit() {

	}

	public void viewInit() {
		findViewById(R.id.fenzucontent_btn_back)
				.setOnClickListener(onClick);
		findViewById(R.id.fenzucontent_btn_share)
		.setOnClickListener(onClick);
		findViewById(R.id.fenzucontent_btn_pre)
		.setOnClickListener(onClick);
		findViewById(R.id.fenzucontent_btn_next)
		.setOnClickListener(onClick);
		tv_title = (TextView) findViewById(R.id.fenzucontent_title);
		tv_1 = (TextView) findViewById(R.id.fenzucontent_text);
		
		tv_1.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// This is the older android.text.ClipboardManager, which takes a plain
				// CharSequence through setText.
				ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cmb.setText(tv_1.getText().toString());
				Toast.makeText(context, "复制成功!", Toast.LENGTH_SHORT).show();
				// Returning false leaves the long click unconsumed, so other long-click handling
				// still runs.
				return false;
			}
		});
	}
	
	/**获取传递过来的数据
	 */
	public void getPutState() {
		// A missing extra yields -1, in which case nothing is loaded and no text is shown.
		int state = getIntent().getIntExtra("type", -1);
		if(state!=-1) {
			// Each case loads that category's array and sets the matching title background.
			switch (state) {
			case R.id.fenzu_btn_keai:
				arrayData = getResources().getStringArray(R.array.group_keai);
				tv_title.setBackgroundResource(R.drawable.fenzucontent_titlebg_keai);
				break;
			case R.id.fenzu_btn_chaozhuai:
				arrayData = getResources().getStringArray(R.array.group_chaozhuai);
				tv_title.setBackgroundResource(R.drawable.fenzucontent_titlebg_chaozhuai);
				break;
			case R.id.fenzu_btn_tiannmi:
				arrayData = getResources().getStringArray(R.array.group_tianmi);
				tv_title.setBackgroundResource(R.drawable.fenzucontent_titlebg_tianmi);
				break;
			case R.id.fenzu_btn_xiaoqinxin:
				arrayData = getResources().getStringArray(R.array.group_xiaoqingxin);
				tv_title.setBackgroundResource(R.drawable.fenzucontent_titlebg_xiaoqinxin);
				break;
			case R.id.fenzu_btn_weimei:
				arrayData = getResources().getStringArray(R.array.group_weimei);
				tv_title.setBackgroundResource(R.drawable.fenzucontent_titlebg_weimei);
				break;
			default:
				break;
			}
			// On this first call currentPag is 0, so the first entry of the array is shown.
			setCurrentPag();
		}
	}
	
	/**显示当前页的内容
	 */
	public void setCurrentPag() {
		// If the index is past the end, the text is cleared; for an empty array, length 0 is not
		// greater than index 0, so the text becomes "".
		if(arrayData.length>currentPag)
			tv_1.setText(arrayData[currentPag]);
		else {
			tv_1.setText("");
		}
		
	}
	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fenzucontent_btn_back:
				GroupContentActivity.this.finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;
			case R.id.fenzucontent_btn_share:
				QianmingTool.shareMsg(context, "快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content), "");
				break;
			case R.id.fenzucontent_btn_pre:
				// Going back from the first entry wraps to the last; with 5 entries, index 0
				// becomes 4.
				if(currentPag>0) {
					currentPag--;
				} else {
					currentPag = arrayData.length-1;
				}
				setCurrentPag();
				break;
			case R.id.fenzucontent_btn_next:
				// Going forward from the last entry wraps to the first; with 5 entries, index 4
				// becomes 0.
				if(currentPag<arrayData.length-1) {
					currentPag++;
				} else {
					currentPag = 0;
				}
				setCurrentPag();
				break;
			default:
				break;
			}
		}
	};
	/**判断给定日期是否为今天
	 */
	public boolean isShowBanner(String date) {
		// The date is compared as a zero-padded year-month-day string in the default time zone.
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		return currentDate.equals(date);
	}
}
