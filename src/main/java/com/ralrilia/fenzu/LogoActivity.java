/*
 * Splash screen that shows the app's version and, after 2000 ms, opens MainActivity and finishes
 * itself. The delayed start is posted on handler, and onDestroy clears that handler's queue.
 * onPause and onResume report page end and start to the analytics agent under the class name.
 */
package com.ralrilia.fenzu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.hvxej.plugin.PluginInitializer;

import com.umeng.analytics.MobclickAgent;

public class LogoActivity extends Activity {
	Context context;
	/**
	 * Created with the activity, so it posts to the main thread's looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PluginInitializer.init(this);
		setContentView(R.layout.activity_logo);
		context = this;
		dataInit();
		viewInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash before the 2 s are up cancels the opening of the main screen.
		handler.removeCallbacksAndMessages(null);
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

	public void dataInit() {

	}

	public void viewInit() {
		((TextView) findViewById(R.id.logo_textversion)).setText(getVersion());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 进入主Activity
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				// Finishing the splash keeps the back key on the main screen from returning to it.
				finish();
			}
		}, 2000);
	}

	public String getVersion() {
		// This fallback text is shown if looking up the package info throws.
		String strVersion = "Version 1.0.0";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			strVersion = "Version " + info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strVersion;
	}
}
