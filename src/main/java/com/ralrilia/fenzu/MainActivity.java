/*
 * Hosts the home screen inside a sliding-menu activity. onCreate fills the behind view and the
 * content view, wires the home buttons, sets up the menu and adds an ad banner. One shared click
 * listener dispatches by view id: it toggles the menu, opens the nickname, signature, group and
 * other screens, or copies contact text to the clipboard with a toast. The Back and Menu keys act
 * on the same slidingMenu field, so slidingMenuInit has to run before any key or click reaches
 * them. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.ralrilia.fenzu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dk.animation.SwitchAnimationUtil;
import com.ralrilia.fenzu.fragment.MenuFragment;
import com.qyk.myslidingmenu.lib.SlidingMenu;
import com.qyk.myslidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.util.MenuTool;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends SlidingFragmentActivity{
	/**
	 * Set to this activity in onCreate; the listeners and analytics calls depend on it, so they
	 * must not fire before onCreate has run.
	 */
	private Context context;
	
	private MenuFragment menuFragment;
	/**
	 * Obtained from getSlidingMenu in slidingMenuInit and null until then; onClick and onKeyDown
	 * dereference it.
	 */
	private SlidingMenu slidingMenu;
	
	/**
	 * Created on the first window focus change, so the entrance animation plays once per activity
	 * instance.
	 */
	private SwitchAnimationUtil mSwitchAnimationUtil;
	/**用户上次点击返回按钮时刻 */
    private long mExitTime;
	
    /**
     * Shared by the five home buttons registered in viewInit and the three contact rows wired in
     * getDialog; an id with no case falls through the switch and does nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_btn_menu:
				if(slidingMenu.isMenuShowing()){
					slidingMenu.showContent();
				}else{
					slidingMenu.showMenu();
				}
				break;
			case R.id.main_btn_nickname:
				startActivity(new Intent(context,NicknameActivity.class));
				// Nickname, signature and group open with the paint_1 transition, while
				// main_btn_jinpin uses the default one.
				overridePendingTransition(R.anim.paint_1_start_activity,R.anim.paint_1_exit_activity);
				break;
			case R.id.main_btn_signature:
				startActivity(new Intent(context,SignatureActivity.class));
				overridePendingTransition(R.anim.paint_1_start_activity,R.anim.paint_1_exit_activity);
				break;
			case R.id.main_btn_group:
				startActivity(new Intent(context,GroupActivity.class));
				overridePendingTransition(R.anim.paint_1_start_activity,R.anim.paint_1_exit_activity);
				break;
			case R.id.main_btn_jinpin:
				startActivity(new Intent(context,TouxingActivity.class));
				break;
			case R.id.tv_zhifubao:
				// Copies the text through MenuTool, then confirms with a toast; the next two cases
				// follow the same pattern.
				MenuTool.CopyContent(context, "donate@mail.example");
				Toast.makeText(context, "支付宝号码已复制", Toast.LENGTH_SHORT).show();
				break;
			case R.id.tv_qq:
				MenuTool.CopyContent(context, "123456789 ");
				Toast.makeText(context, "QQ号码已复制", Toast.LENGTH_SHORT).show();
				break;
			case R.id.tv_qq_gourp:
				MenuTool.CopyContent(context, "987654321");
				Toast.makeText(context, "QQ群号码已复制", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The behind layout is set before slidingMenuInit, which later places MenuFragment into
		// the R.id.menu_fragment container.
		setBehindContentView(R.layout.menu_fragment);
		setContentView(R.layout.activity_main);
		context = this;
		//友盟统计
		MobclickAgent.openActivityDurationTrack(false);
		// Activity duration tracking is switched off just above, so page timing comes only from
		// the onPageStart and onPageEnd calls in onResume and onPause.
		MobclickAgent.updateOnlineConfig( context );
		// viewInit has to follow setContentView because it looks up buttons in activity_main, and
		// slidingMenuInit sets the field that the click and key handlers need.
		viewInit();
		slidingMenuInit();
		ads();

	}
	public void ads() {

		// The container with id abc in the content layout; the banner is appended to it at the end
		// of this method.
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.abc);
		// 上方参数是你原始的布局,请将建立好的AdView添加到你原始界面里
		AdSettings.setKey(new String[] { "baidu", "中 国 " });
		// 创建出广告条控件
		String adPlaceId = "YOUR_AD_PLACE_ID";
		// The listener below captures adView and hides it when loading fails, so a failed banner
		// takes no space in adLayout.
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
		// The class name is the page key, which matches onPageStart in onResume, so the two calls
		// bracket each visible period.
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
		// This callback fires on every gain and loss of focus; the null check limits the scale
		// animation to the first call.
		if (null == mSwitchAnimationUtil){
			mSwitchAnimationUtil = new SwitchAnimationUtil(50 , 400 , false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),SwitchAnimationUtil.AnimationType.SCALE);
		}
	}
	//初始化滑动
	@SuppressWarnings("deprecation")
	public void slidingMenuInit() {
		menuFragment = new MenuFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.menu_fragment, menuFragment);
		ft.commit();
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT); // 设置是左滑还是右滑，还是左右都可以滑,我这里只作了左滑
		// Integer division gives 1/40 of the screen width, e.g. 27 px on a 1080 px wide display.
		slidingMenu.setShadowWidth(getResources().getDisplayMetrics().widthPixels / 40); // 设置阴影宽度

		slidingMenu.setShadowDrawable(R.drawable.shadow); // 设置左菜单阴影图片

		slidingMenu.setSecondaryShadowDrawable(R.drawable.right_shadow); // 设置右菜单阴影图片

		// Half the screen width, e.g. 540 px of 1080 px, so the open menu and the still-visible
		// content each take half.
		slidingMenu.setBehindOffset(getResources().getDisplayMetrics().widthPixels / 2); // 设置左菜单宽度
		slidingMenu.setFadeEnabled(true); // 设置滑动时菜单的是否淡入淡出
		slidingMenu.setFadeDegree(0.60f); // 设置淡入淡出的比例

		slidingMenu.setBehindScrollScale(0.4f); // BehindScrollScale：滚动比例

		// The full-screen touch mode lets a swipe from anywhere on the content open the menu, not
		// only from the edge.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置菜单触摸的区域
	}	
	//重写Activity返回事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//点击按钮的时候呼出菜单
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The Menu key toggles exactly like main_btn_menu in onClick.
			if(slidingMenu.isMenuShowing()){
				slidingMenu.showContent();
			}else{
				slidingMenu.showMenu();
			}
        } 
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open menu; the two-press exit logic applies only while the menu
			// is closed.
			if(slidingMenu.isMenuShowing()){
				slidingMenu.showContent();
			}
			else if ((System.currentTimeMillis() - mExitTime) > 2000) {
				// A second Back within 2000 ms finishes the activity: presses at 0 and 1500 ms
				// exit, while presses at 0 and 2500 ms show the toast again and restart the
				// window. mExitTime starts at 0, so the first press shows the toast.
				Toast.makeText(context, "再按一次返回桌面", Toast.LENGTH_SHORT).show();  
				mExitTime = System.currentTimeMillis();
			}else{
				finish();
			}
		}
		
		// MENU and BACK are consumed here; every other key, volume keys included, goes on to the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK
				|| super.onKeyDown(keyCode, event);
    }

	/**
	 * Only the home buttons are wired here; the contact rows get the same listener in getDialog.
	 */
	public void viewInit() {
		findViewById(R.id.main_btn_menu).setOnClickListener(onClick);
		findViewById(R.id.main_btn_nickname).setOnClickListener(onClick);
		findViewById(R.id.main_btn_group).setOnClickListener(onClick);
		findViewById(R.id.main_btn_signature).setOnClickListener(onClick);
		findViewById(R.id.main_btn_jinpin).setOnClickListener(onClick);
	}
	/**
	 *  判断给定日期是否为今天
	 */
	public boolean isShowBanner(String date){
		// Formats today in the default time zone as yyyy-MM-dd and compares it to the argument;
		// only an exact string match returns true, and null returns false because equals is called
		// on the formatted string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = dateFormat.format(new Date());
		if (currentDate.equals(date)) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Inflates the donation layout with no parent and points its three text rows at onClick; the
	 * view is returned without being shown.
	 */
	public View getDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_dashang, null);
		view.findViewById(R.id.tv_zhifubao).setOnClickListener(onClick);
		view.findViewById(R.id.tv_qq).setOnClickListener(onClick);
		view.findViewById(R.id.tv_qq_gourp).setOnClickListener(onClick);
		return view;
	}
}
