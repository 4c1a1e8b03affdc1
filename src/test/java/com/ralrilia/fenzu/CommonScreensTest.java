/*
 * Checks the behaviour the app's screens share by building each screen under Robolectric, with
 * content screens given a category in the type extra. Most tests walk the list from screens() by
 * index, so its order matters: share buttons line up with entries 1 to 7, animated buttons with
 * entries 0 to 6, and two tests drop one entry by position. Usage reports are read back from log
 * lines under the MobclickAgent tag. The banner is read as the first child of the view with id
 * abc.
 */
package com.ralrilia.fenzu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import com.baidu.mobads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What every screen does alike: share, the banner, usage statistics, the entrance animation. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

	/**
	 * setup() takes the screen through create, start and resume. Screens that ignore the type
	 * extra are given -1.
	 */
	private static <T extends Activity> ActivityController<T> screen(Class<T> type, int category) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", category);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** the screens with a banner, with a category for the content screens */
	private static List<ActivityController<? extends Activity>> screens() {
		List<ActivityController<? extends Activity>> list = new ArrayList<ActivityController<? extends Activity>>();
		// The order is relied on: MainActivity at index 0 has no share button, and the tests below
		// remove indexes 4 and 7 by position.
		list.add(screen(MainActivity.class, -1));
		list.add(screen(NicknameActivity.class, -1));
		list.add(screen(NicknameContentActivity.class, R.id.nickname_btn_weimei));
		list.add(screen(SignatureActivity.class, -1));
		list.add(screen(SignatureContentActivity.class, R.id.qianming_btn_zheli));
		list.add(screen(GroupActivity.class, -1));
		list.add(screen(GroupContentActivity.class, R.id.fenzu_btn_weimei));
		list.add(screen(TouxingActivity.class, -1));
		return list;
	}

	@Test
	public void everyShareButtonOpensTheChooserWithTheShareText() {
		int[] shareButtons = { R.id.nickname_btn_share, R.id.nicknamecontent_btn_share, R.id.qianming_btn_share,
				R.id.qianmingcontent_btn_share, R.id.fenzu_btn_share, R.id.fenzucontent_btn_share, R.id.touxiang_btn_share };
		List<ActivityController<? extends Activity>> screens = screens();
		for (int i = 0; i < shareButtons.length; i++) {
			// i + 1 skips MainActivity, so share button i belongs to screen i + 1; e.g.
			// qianming_btn_share at i = 2 is clicked on SignatureActivity at index 3.
			Activity a = screens.get(i + 1).get();
			a.findViewById(shareButtons[i]).performClick();
			// getNextStartedActivity takes the next recorded start, which must be the chooser
			// carrying the ACTION_SEND intent in EXTRA_INTENT.
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("快捷分享", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(a.getString(R.string.app_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(a.getString(R.string.app_share_content), send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void everyBannerIsHiddenAfterTheAdServiceFails() {
		for (ActivityController<? extends Activity> screen : screens()) {
			// Each screen is expected to have hidden its banner by the time setup has finished.
			View banner = ((ViewGroup) screen.get().findViewById(R.id.abc)).getChildAt(0);
			assertTrue(banner instanceof AdView);
			assertEquals(View.GONE, banner.getVisibility());
		}
	}

	private static List<String> reports(Activity a) {
		List<String> reports = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			// A log line counts for a screen when it ends with that screen's class name. Only the
			// word before the first space is kept; e.g. onPageStart from a line reading
			// onPageStart com.ralrilia.fenzu.MainActivity.
			if (item.msg.endsWith(a.getClass().getName())) {
				reports.add(item.msg.substring(0, item.msg.indexOf(' ')));
			}
		}
		return reports;
	}

	@Test
	public void screensReportPageStartOnResumeAndPageEndOnPause() {
		List<ActivityController<? extends Activity>> screens = screens();
		// Removing by index relies on screens() order, where index 4 is SignatureContentActivity.
		screens.remove(4); // the signature content screen reports nothing
		// LogoActivity is not in screens(), but it reports usage, so it is added here.
		screens.add(Robolectric.buildActivity(LogoActivity.class).setup());
		for (ActivityController<? extends Activity> screen : screens) {
			List<String> reports = reports(screen.get());
			// remove(Object) drops only the first occurrence, and the check then expects exactly
			// onPageStart followed by onResume.
			reports.remove("updateOnlineConfig");
			assertEquals(screen.get().getClass().getName(), "[onPageStart, onResume]", reports.toString());
			screen.pause();
			reports = reports(screen.get());
			// The start and resume lines stay in the log, so only the last two reports are
			// compared after pause.
			assertEquals("[onPageEnd, onPause]", reports.subList(reports.size() - 2, reports.size()).toString());
		}
	}

	@Test
	public void viewsAnimateInOnTheFirstFocusOnly() {
		int[] buttons = { R.id.main_btn_nickname, R.id.nickname_btn_back, R.id.nicknamecontent_btn_next,
				R.id.qianming_btn_back, R.id.qianmingcontent_next, R.id.fenzu_btn_back, R.id.fenzucontent_btn_next };
		List<ActivityController<? extends Activity>> screens = screens();
		for (int i = 0; i < buttons.length; i++) {
			// buttons[i] sits on screens.get(i), which covers MainActivity through
			// GroupContentActivity; TouxingActivity at index 7 is not checked.
			View button = screens.get(i).get().findViewById(buttons[i]);
			// Gaining window focus must start exactly one ScaleAnimation on the button. Losing and
			// regaining focus must not add a second one.
			screens.get(i).windowFocusChanged(true);
			assertEquals(1, shadowOf(button).getAnimations().size());
			assertTrue(shadowOf(button).getAnimations().get(0) instanceof ScaleAnimation);
			screens.get(i).windowFocusChanged(false).windowFocusChanged(true);
			assertEquals(1, shadowOf(button).getAnimations().size());
		}
	}

	@Test
	public void isShowBannerTellsWhetherADateIsToday() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		List<ActivityController<? extends Activity>> screens = screens();
		// Removing by index relies on screens() order, where index 7 is TouxingActivity.
		screens.remove(7); // the avatar screen has no such check
		for (ActivityController<? extends Activity> screen : screens) {
			Activity a = screen.get();
			// getMethod finds a public isShowBanner(String) on each concrete class, declared or
			// inherited. Today's date in yyyy-MM-dd form must give true, and a past date must give
			// false.
			assertTrue(a.getClass().getName(), (Boolean) a.getClass().getMethod("isShowBanner", String.class).invoke(a, today));
			assertFalse((Boolean) a.getClass().getMethod("isShowBanner", String.class).invoke(a, "2000-01-01"));
		}
	}
}
