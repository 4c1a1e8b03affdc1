/*
 * Shows one category of signature texts two at a time and pages through them with previous and
 * next buttons that wrap at both ends. The category comes from the "type" int extra, which must
 * equal one of the category button ids. onCreate wires the views first; getPutState then loads the
 * category's string array, sets the title background and calls setCurrentPag, which the click
 * handler calls again after each page change. Long-pressing either text copies it, and the screen
 * also has a banner ad, a scale-in animation on first focus, and back and share buttons.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 签名四级界面
 * 
 */
public class SignatureContentActivity extends Activity {

	Context context;
	/**
	 * Entries of the chosen category, set only by getPutState; every paging path reads its length.
	 */
	private String[] arrayData;// 数据数组
	/**
	 * Zero-based page index: page n shows the entries at n * pagCount and n * pagCount + 1.
	 */
	private int currentPag = 0;// 当前页面
	/**
	 * setCurrentPag fills exactly two text views, so this must stay 2; with 3, the entry at index
	 * 2 of each page would never be shown.
	 */
	private int pagCount = 2;// 每页中的数量
	/**
	 * Created on the first window focus change and kept afterwards, so the animation runs only
	 * once.
	 */
	private SwitchAnimationUtil mSwitchAnimationUtil;// 界面打开动画

	private TextView tv_title, tv_1, tv_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature_content);
		// viewInit must run before getPutState, because getPutState writes to tv_title, tv_1 and
		// tv_2, which stay null until viewInit looks them up.
		context = this;
		// 数据初始化
		dataInit();
		// 界面初始化
		viewInit();

		// 获取上个界面的数据
		getPutState();
		ads();

	}

	/**
	 * Adds a banner ad for a fixed place id to the layout with id abc; every listener callback
	 * only logs, except a failed load, which also hides the ad view.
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
				// This is the enclosing method's adView, not a callback parameter, so the failed
				// banner is set to GONE and takes no space.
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
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 打开界面动画
		if (mSwitchAnimationUtil == null) {
			mSwitchAnimationUtil = new SwitchAnimationUtil(50, 400, false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),
					SwitchAnimationUtil.AnimationType.SCALE);
		}
	}

	// 退出键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaves with the same transition as the back button; the key event still goes on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.paint_2_start_activity, R.anim.paint_2_exit_activity);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 数据初始化
	public void dataInit() {

	}

	// 控件初始化
	public void viewInit() {
		// The listener fields are set when the activity object is built, so they already exist
		// when onCreate reaches this point.
		findViewById(R.id.qianmingcontent_pre).setOnClickListener(onClick);
		findViewById(R.id.qianmingcontent_next).setOnClickListener(onClick);
		tv_title = (TextView) findViewById(R.id.qianmingcontent_title);

		tv_1 = (TextView) findViewById(R.id.qianmingcontent_tv1);
		tv_1.setOnLongClickListener(onLongClick);
		tv_2 = (TextView) findViewById(R.id.qianmingcontent_tv2);
		tv_2.setOnLongClickListener(onLongClick);

		findViewById(R.id.qianmingcontent_btn_back).setOnClickListener(onClick);
		findViewById(R.id.qianmingcontent_btn_share).setOnClickListener(onClick);

	}

	// 长按复制文字
	View.OnLongClickListener onLongClick = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			// Uses the older text-only clipboard service; setText replaces the clipboard content
			// with the pressed view's text.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(((TextView) v).getText().toString());

			Toast.makeText(context, "复制成功!", Toast.LENGTH_SHORT).show();

			// Returning false leaves the long press unconsumed, so the view's own long-click
			// handling still runs after the copy.
			return false;
		}
	};
	// 按钮点击监听
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id; any other id does nothing.
			switch (v.getId()) {
			case R.id.qianmingcontent_btn_back:// 返回
				finish();
				overridePendingTransition(R.anim.paint_2_start_activity,
						R.anim.paint_2_exit_activity);
				break;
			case R.id.qianmingcontent_btn_share:// 分享
				// Shares the app's share title and content strings, not the signatures on screen.
				QianmingTool.shareMsg(context, "快捷分享",
						getString(R.string.app_share_title),
						getString(R.string.app_share_content), "");
				break;
			case R.id.qianmingcontent_pre:// 上一个
				if (currentPag > 0) {
					currentPag--;
				} else {
					// Wraps to the last page, a half page included: with pagCount 2, an array of
					// 7 entries gives (7 - 1) / 2 = 3, the page of the odd seventh entry.
					currentPag = (arrayData.length - 1) / pagCount;
				}
				setCurrentPag();
				break;
			case R.id.qianmingcontent_next:// 下一个
				// The last page counts a trailing half page: with 7 entries, page 2 goes on to
				// page 3, which shows the seventh entry, and page 3 wraps to 0.
				if (currentPag < (arrayData.length - 1) / pagCount) {
					currentPag++;
				} else {
					currentPag = 0;
				}
				setCurrentPag();
				break;
			}
		}
	};

	// 获取上个界面的数据
	public void getPutState() {

		// The extra holds the id of the button pressed on the previous screen; -1 means it is
		// absent, and then nothing is loaded and the text views keep their layout text.
		int state = getIntent().getIntExtra("type", -1);

		if (state != -1) {
			// Each case pairs one category's string array with a title background image.
			switch (state) {
			case R.id.qianming_btn_gaobai:// 告白
				arrayData = getResources().getStringArray(
						R.array.signature_gaobai);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_gaobai);

				break;
			case R.id.qianming_btn_huiyi:// 回忆
				arrayData = getResources().getStringArray(
						R.array.signature_huiyi);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_gaobai);

				break;
			case R.id.qianming_btn_kaoshi:// 考试
				arrayData = getResources().getStringArray(
						R.array.signature_kaoshi);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_kaoshi);

				break;
			case R.id.qianming_btn_nuexin:// 虐心
				arrayData = getResources().getStringArray(
						R.array.signature_nuexin);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_nuexin);

				break;
			case R.id.qianming_btn_xili:
				arrayData = getResources().getStringArray(
						R.array.signature_xili);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_nuexin);

				break;
			case R.id.qianming_btn_xiaoyuan:// 校园
				arrayData = getResources().getStringArray(
						R.array.signature_xiaoyuan);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_nuexin);

				break;
			case R.id.qianming_btn_aiqing:// 爱情
				arrayData = getResources().getStringArray(
						R.array.signature_aiqing);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_aiqing);

				break;
			case R.id.qianming_btn_xinqing:// 心情
				arrayData = getResources().getStringArray(
						R.array.signature_xinqing);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_xinqing);

				break;
			case R.id.qianming_btn_zheli:// 哲理
				arrayData = getResources()
						.getStringArray(R.array.signature_zheli);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_zheli);

				break;
			case R.id.qianming_btn_shanggan:// 伤感
				arrayData = getResources().getStringArray(
						R.array.signature_shanggan);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_shanggan);

				break;
			case R.id.qianming_btn_gaoxiao:// 搞笑
				arrayData = getResources().getStringArray(
						R.array.signature_gaoxiao);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_gaoxiao);

				break;
			case R.id.qianming_btn_xingfu:// 幸福
				arrayData = getResources().getStringArray(
						R.array.signature_xingfu);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_xingfu);

				break;
			case R.id.qianming_btn_anlian:// 暗恋
				arrayData = getResources().getStringArray(
						R.array.signature_anlian);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_anlian);

				break;
			case R.id.qianming_btn_fenshou:// 分手
				arrayData = getResources().getStringArray(
						R.array.signature_fenshou);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_fenshou);

				break;
			case R.id.qianming_btn_nvsheng:// 女生
				arrayData = getResources().getStringArray(
						R.array.signature_nvsheng);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_nvsheng);

				break;
			case R.id.qianming_btn_qinglv:// 情侣
				arrayData = getResources().getStringArray(
						R.array.signature_qinglv);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_qinglv);

				break;
			case R.id.qianming_btn_chaozhuai:// 超拽
				arrayData = getResources().getStringArray(
						R.array.signature_chaozhuai);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_chaozhuai);

				break;
			case R.id.qianming_btn_wunai:// 无奈
				arrayData = getResources().getStringArray(
						R.array.signature_wunai);
				tv_title.setBackgroundResource(R.drawable.qianmingcontent_titlebg_wunai);

				break;
			}
			// Shows page 0, since currentPag starts at 0.
			setCurrentPag();
		}
	}

	// 设置当前页面
	public void setCurrentPag() {
		// Each slot is checked on its own so a short last page blanks only the missing slot: with
		// 7 entries on page 3, tv_1 gets index 6 and index 7 is out of range, so tv_2 is cleared.
		if (arrayData.length > currentPag * pagCount) {
			tv_1.setText(arrayData[currentPag * pagCount]);
		} else {
			tv_1.setText("");
		}
		if (arrayData.length > currentPag * pagCount + 1) {
			tv_2.setText(arrayData[currentPag * pagCount + 1]);
		} else {
			tv_2.setText("");
		}
	}

	// 判断给定日期是否为今天
	public boolean isShowBanner(String date) {

		// Formats today's date as a four-digit year, month and day with zero padding and hyphens
		// in the device's default time zone, then compares strings; a differently padded date or
		// null gives false.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		return currentDate.equals(date);
	}

}
