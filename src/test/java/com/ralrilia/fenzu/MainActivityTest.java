/*
 * Drives MainActivity and its sliding menu under Robolectric. setUp keeps the menu and the view
 * that slides, found as the grandparent of the abc container. settle idles the main looper for a
 * second so that menu animations end before positions are read. The tests cover the screen each
 * section button starts, opening and closing the menu by button, MENU key and swipe, the BACK
 * sequence, and the donate dialog's copy entries.
 */
package com.ralrilia.fenzu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qyk.myslidingmenu.lib.SlidingMenu;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its section buttons, the sliding side menu, BACK and the donate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;
	private SlidingMenu menu;
	/** the main content, which slides aside to show the menu */
	private View content;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu = main.getSlidingMenu();
		// Two getParent steps up from abc reach the view whose translationX shows how far the menu
		// has pushed the content aside.
		content = (View) main.findViewById(R.id.abc).getParent().getParent();
	}

	private void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void sectionButtonsOpenTheirScreens() {
		int[] buttons = { R.id.main_btn_nickname, R.id.main_btn_signature, R.id.main_btn_group, R.id.main_btn_jinpin };
		Class<?>[] screens = { NicknameActivity.class, SignatureActivity.class, GroupActivity.class, TouxingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// Each click is matched against the next recorded start, so an extra start from an
			// earlier button would shift every later comparison.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void menuButtonAndMenuKeyOpenAndCloseTheMenu() {
		main.findViewById(R.id.main_btn_menu).performClick();
		settle();
		assertTrue(menu.isMenuShowing());
		// An open menu shifts the content by half its width; e.g. content 480 pixels wide sits at
		// translationX 240, within 0.5.
		assertEquals(content.getWidth() / 2f, content.getTranslationX(), 0.5f);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		settle();
		assertFalse(menu.isMenuShowing());
		assertEquals(0f, content.getTranslationX(), 0.5f);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// There is no settle before this check, so the open state must be set as soon as the key
		// is handled.
		assertTrue(menu.isMenuShowing());
	}

	@Test
	public void backClosesAnOpenMenuElseAsksOnceThenExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		menu.showMenu();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(menu.isMenuShowing());
		assertFalse(main.isFinishing());
		// With the menu closed, the first BACK only shows the toast, and the second, pressed
		// straight after, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void otherKeysGoOnToTheDefaultHandling() {
		// Returning false for other keys lets the system apply its default handling.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 120, 0));
		for (int i = 1; i <= 4; i++) {
			// Four evenly spaced moves 20 ms apart, then UP at 100 ms; e.g. from 20 to 280 the
			// moves land at x = 85, 150, 215 and 280.
			float x = fromX + (toX - fromX) * i / 4;
			menu.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 120, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 120, 0));
		settle();
	}

	@Test
	public void swipeOverTheContentOpensAndClosesTheMenu() {
		// starts on a button, which gives up the touch once the finger moves sideways
		swipe(20, 280);
		assertTrue(menu.isMenuShowing());
		assertEquals(content.getWidth() / 2f, content.getTranslationX(), 0.5f);
		// The reverse drag must close the menu and bring the content back to translationX 0.
		swipe(300, 20);
		assertFalse(menu.isMenuShowing());
		assertEquals(0f, content.getTranslationX(), 0.5f);
		// a short drag falls back to where it was
		swipe(20, 80);
		assertFalse(menu.isMenuShowing());
		assertEquals(0f, content.getTranslationX(), 0.5f);
	}

	@Test
	public void donateEntriesCopyTheirNumbers() {
		// The menu entry is found through the activity's view tree, so the menu's view is attached
		// even while the menu is closed.
		main.findViewById(R.id.menu_btn_dashang).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		int[] entries = { R.id.tv_zhifubao, R.id.tv_qq, R.id.tv_qq_gourp };
		// Expected copies are compared exactly, including the trailing space in the second one.
		String[] copied = { "donate@mail.example", "123456789 ", "987654321" };
		String[] toasts = { "支付宝号码已复制", "QQ号码已复制", "QQ群号码已复制" };
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		for (int i = 0; i < entries.length; i++) {
			// light text, readable on the dialog's dark background
			assertTrue(Color.luminance(((TextView) dialog.findViewById(entries[i])).getCurrentTextColor()) > 0.5f);
			dialog.findViewById(entries[i]).performClick();
			// Each click replaces the primary clip, so item 0 holds the latest copy.
			assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}
}
