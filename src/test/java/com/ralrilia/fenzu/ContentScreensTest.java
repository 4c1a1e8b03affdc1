/*
 * Opens each content section the way the app does: it clicks a category on the menu screen,
 * captures the started intent, and builds the content screen from that intent. The helpers compare
 * TextViews with slices of the category's string-array resource, so paging is checked against
 * resource data, not fixed strings. Nicknames page six at a time, signatures two and group names
 * one. Each section wraps from its last page to its first and back. useList replaces the arrayData
 * field by reflection to test short lists and a short last page.
 */
package com.ralrilia.fenzu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nickname, signature and group sections: a category click, then paging and copying. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	/** clicks a category on its menu screen and opens the content screen with the intent sent */
	private static <T extends Activity> T openCategory(Class<? extends Activity> menuScreen, int button, Class<T> contentScreen) {
		Activity menu = Robolectric.buildActivity(menuScreen).setup().get();
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Checking the target class, and that the type extra equals the clicked button's id, ties
		// each category button to its content screen.
		assertEquals(contentScreen.getName(), intent.getComponent().getClassName());
		assertEquals(button, intent.getIntExtra("type", -1));
		// The content screen is built from the captured intent, so it sees exactly the extras the
		// menu screen sent.
		return Robolectric.buildActivity(contentScreen, intent).setup().get();
	}

	private static String[] array(int id) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertShows(Activity a, int[] views, String[] data, int first) {
		for (int i = 0; i < views.length; i++) {
			// View i must show data[first + i]; e.g. the second nickname page with first = 6
			// expects tv1 to tv6 to hold entries 6 to 11. An array shorter than first +
			// views.length throws here.
			assertEquals(data[first + i], text(a, views[i]));
		}
	}

	private static void assertLongPressCopies(Activity a, int view) {
		a.findViewById(view).performLongClick();
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard's first item must match the view's current text, so the check holds on
		// whichever page is shown.
		assertEquals(text(a, view), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
	}

	private static final int[] NICKNAME_VIEWS = { R.id.nicknamecontent_tv1, R.id.nicknamecontent_tv2,
			R.id.nicknamecontent_tv3, R.id.nicknamecontent_tv4, R.id.nicknamecontent_tv5, R.id.nicknamecontent_tv6 };

	@Test
	public void nicknamesShowSixAPageAndWrapAround() {
		NicknameContentActivity a = openCategory(NicknameActivity.class, R.id.nickname_btn_gufeng, NicknameContentActivity.class);
		String[] data = array(R.array.nickname_gufeng);
		assertShows(a, NICKNAME_VIEWS, data, 0);
		a.findViewById(R.id.nicknamecontent_btn_next).performClick();
		// Entries 0 to 11 must exist, and next after index 6 wraps to 0, so the gufeng list spans
		// two pages of six.
		assertShows(a, NICKNAME_VIEWS, data, 6);
		a.findViewById(R.id.nicknamecontent_btn_next).performClick();
		assertShows(a, NICKNAME_VIEWS, data, 0);
		a.findViewById(R.id.nicknamecontent_btn_pre).performClick();
		assertShows(a, NICKNAME_VIEWS, data, 6);
		a.findViewById(R.id.nicknamecontent_btn_pre).performClick();
		assertShows(a, NICKNAME_VIEWS, data, 0);
		assertLongPressCopies(a, R.id.nicknamecontent_tv3);
		a.findViewById(R.id.nicknamecontent_btn_back).performClick();
		// The back button is expected to finish the screen, not start another one.
		assertTrue(a.isFinishing());
	}

	@Test
	public void coupleNicknamesFillTheViewsInPairs() {
		NicknameContentActivity a = openCategory(NicknameActivity.class, R.id.nickname_btn_qinglv, NicknameContentActivity.class);
		// Consecutive entries form a pair: entries 0 and 1 go to tv1 and tv4, 2 and 3 to tv2 and
		// tv5, and 4 and 5 to tv3 and tv6.
		int[] pairOrder = { R.id.nicknamecontent_tv1, R.id.nicknamecontent_tv4, R.id.nicknamecontent_tv2,
				R.id.nicknamecontent_tv5, R.id.nicknamecontent_tv3, R.id.nicknamecontent_tv6 };
		assertShows(a, pairOrder, array(R.array.nickname_qinglv), 0);
		a.findViewById(R.id.nicknamecontent_btn_next).performClick();
		assertShows(a, pairOrder, array(R.array.nickname_qinglv), 6);
	}

	@Test
	public void eachNicknameCategoryShowsItsOwnList() {
		int[] buttons = { R.id.nickname_btn_baqi, R.id.nickname_btn_chaozhuai, R.id.nickname_btn_fanti,
				R.id.nickname_btn_gudan, R.id.nickname_btn_gufeng, R.id.nickname_btn_keai, R.id.nickname_btn_nansheng,
				R.id.nickname_btn_nvsheng, R.id.nickname_btn_qinxin, R.id.nickname_btn_shanggan,
				R.id.nickname_btn_weimei, R.id.nickname_btn_wenyi, R.id.nickname_btn_xingfu, R.id.nickname_btn_youxi };
		// The two arrays are parallel, so button i must select arrays[i].
		int[] arrays = { R.array.nickname_baoqi, R.array.nickname_chaozhuai, R.array.nickname_fanti,
				R.array.nickname_gudan, R.array.nickname_gufeng, R.array.nickname_keai, R.array.nickname_nansheng,
				R.array.nickname_nvsheng, R.array.nickname_qingxin, R.array.nickname_shanggan,
				R.array.nickname_weimei, R.array.nickname_wenyi, R.array.nickname_xingfu, R.array.nickname_youxi };
		for (int i = 0; i < buttons.length; i++) {
			// Each screen is built directly from an intent carrying the button id, which checks
			// only the mapping from type to list.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), NicknameContentActivity.class).putExtra("type", buttons[i]);
			NicknameContentActivity a = Robolectric.buildActivity(NicknameContentActivity.class, intent).setup().get();
			assertShows(a, NICKNAME_VIEWS, array(arrays[i]), 0);
		}
	}

	@Test
	public void signaturesShowTwoAPageAndWrapAround() {
		SignatureContentActivity a = openCategory(SignatureActivity.class, R.id.qianming_btn_aiqing, SignatureContentActivity.class);
		int[] views = { R.id.qianmingcontent_tv1, R.id.qianmingcontent_tv2 };
		String[] data = array(R.array.signature_aiqing);
		assertShows(a, views, data, 0);
		// With two names a page, next from index 0 shows entries 2 and 3. The next press wraps, so
		// the aiqing list must run to index 3 and wrap after it.
		a.findViewById(R.id.qianmingcontent_next).performClick();
		assertShows(a, views, data, 2);
		a.findViewById(R.id.qianmingcontent_next).performClick();
		assertShows(a, views, data, 0);
		a.findViewById(R.id.qianmingcontent_pre).performClick();
		assertShows(a, views, data, 2);
		assertLongPressCopies(a, R.id.qianmingcontent_tv2);
		a.findViewById(R.id.qianmingcontent_btn_back).performClick();
		assertTrue(a.isFinishing());
	}

	/** a category list of this length in place of the screen's own */
	private static void useList(Activity a, String... data) throws Exception {
		// getDeclaredField looks only at fields declared on the concrete class itself, and
		// setAccessible lets the test write the field whatever its access.
		Field arrayData = a.getClass().getDeclaredField("arrayData");
		arrayData.setAccessible(true);
		arrayData.set(a, data);
	}

	@Test
	public void aShortLastPageIsReachableBothWays() throws Exception {
		SignatureContentActivity signature = openCategory(SignatureActivity.class, R.id.qianming_btn_aiqing, SignatureContentActivity.class);
		useList(signature, "s1", "s2", "s3");
		// With s1 to s3 at two a page, next from index 0 lands on index 2, a last page holding
		// only s3. Next again wraps to s1, and pre from the first page returns to that short page,
		// not to index 1.
		signature.findViewById(R.id.qianmingcontent_next).performClick();
		assertEquals("s3", text(signature, R.id.qianmingcontent_tv1));
		signature.findViewById(R.id.qianmingcontent_next).performClick();
		assertEquals("s1", text(signature, R.id.qianmingcontent_tv1));
		signature.findViewById(R.id.qianmingcontent_pre).performClick();
		assertEquals("s3", text(signature, R.id.qianmingcontent_tv1));

		NicknameContentActivity nickname = openCategory(NicknameActivity.class, R.id.nickname_btn_gufeng, NicknameContentActivity.class);
		useList(nickname, "n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8");
		// With eight names at six a page, next goes to index 6 showing n7 and n8, next again wraps
		// to n1, and pre from index 0 goes back to 6, the start of the partial page.
		nickname.findViewById(R.id.nicknamecontent_btn_next).performClick();
		assertEquals("n7", text(nickname, R.id.nicknamecontent_tv1));
		assertEquals("n8", text(nickname, R.id.nicknamecontent_tv2));
		nickname.findViewById(R.id.nicknamecontent_btn_next).performClick();
		assertEquals("n1", text(nickname, R.id.nicknamecontent_tv1));
		nickname.findViewById(R.id.nicknamecontent_btn_pre).performClick();
		assertEquals("n7", text(nickname, R.id.nicknamecontent_tv1));
		// fewer than six: back from the first page stays on it
		useList(nickname, "m1", "m2", "m3", "m4");
		// The first page, starting at m1, must hold through two pre presses in a row.
		nickname.findViewById(R.id.nicknamecontent_btn_pre).performClick();
		nickname.findViewById(R.id.nicknamecontent_btn_pre).performClick();
		assertEquals("m1", text(nickname, R.id.nicknamecontent_tv1));
	}

	@Test
	public void groupNamesShowOneAPageAndWrapAround() {
		// fenzu_btn_tiannmi opens group_tianmi. At one name a page, two next presses reach index 2
		// and a third wraps to 0, so the test relies on the list holding three names.
		GroupContentActivity a = openCategory(GroupActivity.class, R.id.fenzu_btn_tiannmi, GroupContentActivity.class);
		int[] views = { R.id.fenzucontent_text };
		String[] data = array(R.array.group_tianmi);
		assertShows(a, views, data, 0);
		a.findViewById(R.id.fenzucontent_btn_next).performClick();
		a.findViewById(R.id.fenzucontent_btn_next).performClick();
		assertShows(a, views, data, 2);
		a.findViewById(R.id.fenzucontent_btn_next).performClick();
		assertShows(a, views, data, 0);
		a.findViewById(R.id.fenzucontent_btn_pre).performClick();
		assertShows(a, views, data, 2);
		assertLongPressCopies(a, R.id.fenzucontent_text);
		a.findViewById(R.id.fenzucontent_btn_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withoutATypeExtraNothingIsDrawn() {
		// Built with no type extra, each content screen must leave its first text view empty, so a
		// missing type selects no list.
		Activity nickname = Robolectric.buildActivity(NicknameContentActivity.class).setup().get();
		Activity signature = Robolectric.buildActivity(SignatureContentActivity.class).setup().get();
		Activity group = Robolectric.buildActivity(GroupContentActivity.class).setup().get();
		assertEquals("", text(nickname, R.id.nicknamecontent_tv1));
		assertEquals("", text(signature, R.id.qianmingcontent_tv1));
		assertEquals("", text(group, R.id.fenzucontent_text));
	}
}
