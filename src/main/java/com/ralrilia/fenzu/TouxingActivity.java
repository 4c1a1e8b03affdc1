/*
 * Shows two IndexFragment pages, built with arguments 0 and 1, in a ViewPager linked to a sliding
 * tab strip whose titles come from a name list filled in the same order. dataInit must run before
 * viewInit, because viewInit hands the adapter built there to the pager. The screen also carries a
 * banner ad, back and share buttons, and Umeng page and session tracking in onPause and onResume.
 */
package com.ralrilia.fenzu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.ralrilia.fenzu.util.QianmingTool;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.custom.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 头像控件主界面
 * 
 * 
 */
public class TouxingActivity extends FragmentActivity {

	private Context context;

	// tab滑动
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	// fragment滑动集合
	private ArrayList<Fragment> listFragment;
	/**
	 * One tab title per fragment, at the same index as its page in listFragment.
	 */
	private ArrayList<String> listFragmentNames;
	private FragmentAdapter fragmentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touxiang);
		
		context = this;
		
		// 数据初始化
		dataInit();
		// 界面初始化
		viewInit();

		ads();
	}

	/**
	 * Same banner setup as the signature content screen: a fixed place id, logging callbacks, and
	 * the view hidden when loading fails.
	 */
	public void ads() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.abc);
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		String adPlaceId = "2372171";
		AdView adView = new AdView(this, adPlaceId);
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
	
	// 数据初始化
	public void dataInit() {

		// fragment 滑动
		listFragment = new ArrayList<Fragment>();
		listFragment.add(new IndexFragment(0));
		listFragment.add(new IndexFragment(1));
		listFragmentNames = new ArrayList<String>();
		listFragmentNames.add("萌嗒嗒");
		listFragmentNames.add("喜洋洋");

		fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
				listFragment, listFragmentNames);

	}

	// 控件初始化
	public void viewInit() {

		findViewById(R.id.touxiang_btn_back).setOnClickListener(onClick);
		findViewById(R.id.touxiang_btn_share).setOnClickListener(onClick);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(fragmentAdapter);
		// Converts 10 dp to pixels by screen density, so at density 2.0 the gap between pages is
		// 20 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setDividerColor(0xFFB2D235);// tab 切换的分割线
		tabs.setIndicatorColor(0xFFB2D235);// tab 切换的下划线颜色
		tabs.setUnderlineColor(0xFFB2D235);// tab 切换下划横线颜色
		tabs.setTextColor(Color.BLACK);
		tabs.setTabPaddingLeftRight(60);// tab 左右间隔
		tabs.setTextSize(28);
		tabs.setIndicatorHeight(10);// 下划线高度
		tabs.setUnderlineHeight(2);// 下划横线高度
		// Screen width divided by 2.8 and truncated to int: a 1080 px wide screen gives 385.
		tabs.setScrollOffset((int) (getResources().getDisplayMetrics().widthPixels / 2.8));

		// Links the tabs to the pager only when there are pages; dataInit adds two here.
		if (listFragment.size() > 0) {
			tabs.setViewPager(pager);
		}

	}

	// 按钮点击监听
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Back finishes with a custom transition; share sends the app's share title and
			// content strings.
			switch (v.getId()) {
			case R.id.touxiang_btn_back:// 返回
				finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;
			case R.id.touxiang_btn_share:// 分享
				QianmingTool.shareMsg(context, "快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content), "");
				break;
			}
		}
	};	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking is keyed by the class's full name and nested inside the session: onResume
		// starts the page record right before resuming the session, and this ends it right before
		// pausing.
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(context);
	}
}
