/*
 * Runs TouxingActivity under Robolectric with native graphics, so drawing the tab strip into a
 * bitmap gives real pixels. setUp builds a fresh screen for each test. The helpers find a tab
 * inside the strip, find the shown page by its position, and read the indicator by rendering the
 * strip. The tests cover tab titles and grid contents, recreation, tab and pager syncing, and
 * saving a PNG with its toasts.
 */
package com.ralrilia.fenzu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wangpeng.custom.PagerSlidingTabStrip;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The avatar screen: two tabs over a pager of two grids, and saving an avatar as PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
	private TouxingActivity activity;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(TouxingActivity.class).setup().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);
	}

	private TextView tab(int i) {
		// Tab views are expected inside the strip's first child, one for each page, in page order.
		return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
	}

	private GridView grid(int page) {
		// Switching without smoothing and then idling the looper lets the pager lay out and attach
		// the page before it is searched.
		pager.setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Neighbouring pages stay attached, so the shown page is the child whose left edge
			// equals scrollX; e.g. page 1 sits at left 480 when a 480-pixel pager has scrolled
			// 480.
			if (child.getLeft() == pager.getScrollX()) {
				return (GridView) child.findViewById(R.id.gv_index);
			}
		}
		throw new AssertionError("no page " + page);
	}

	/** the colour the strip draws just above its bottom edge in the middle of a tab */
	private int indicatorPixel(int i) {
		Bitmap bitmap = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
		tabs.draw(new Canvas(bitmap));
		// The sample point is the tab's horizontal centre, 5 pixels above the strip's bottom edge.
		// The strip must already be laid out, since a zero width or height makes createBitmap
		// throw.
		return bitmap.getPixel((tab(i).getLeft() + tab(i).getRight()) / 2, tabs.getHeight() - 5);
	}

	@Test
	public void twoTabsOverTwoGridsOfTen() {
		assertEquals("萌嗒嗒", tab(0).getText().toString());
		assertEquals("喜洋洋", tab(1).getText().toString());
		assertEquals(R.drawable.meng_1, grid(0).getAdapter().getItem(0));
		assertEquals(10, grid(0).getCount());
		assertEquals(R.drawable.xi_1, grid(1).getAdapter().getItem(0));
		assertEquals(10, grid(1).getCount());
	}

	@Test
	public void theGridsComeBackWhenTheScreenIsMadeAnew() {
		// recreate() rebuilds the activity, so the pages must come back on the new instance, and
		// the pager is looked up again there.
		activity = Robolectric.buildActivity(TouxingActivity.class).setup().recreate().get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(R.drawable.meng_1, grid(0).getAdapter().getItem(0));
		assertEquals(R.drawable.xi_1, grid(1).getAdapter().getItem(0));
	}

	@Test
	public void tabsSwitchPagesAndFollowThePager() {
		tab(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Only the selected tab should show 0xFFB2D235 at the sample point, which shows that the
		// indicator follows the current page.
		assertEquals(0xFFB2D235, indicatorPixel(0));
		assertTrue(0xFFB2D235 != indicatorPixel(1));
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0xFFB2D235, indicatorPixel(1));
	}

	private View saveButton(int position) {
		GridView grid = grid(0);
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.btn_save);
	}

	@Test
	public void saveWritesThePngOnceAndKeepsIt() throws Exception {
		String folder = Environment.getExternalStorageDirectory().getPath() + "/qianming/";
		// The file name is the drawable's resource id followed by .png.
		File file = new File(folder + R.drawable.meng_2 + ".png");
		saveButton(1).performClick();
		assertEquals("已保存至" + folder, ShadowToast.getTextOfLatestToast());
		byte[] saved = Files.readAllBytes(file.toPath());
		// In a PNG file, bytes 1 to 3 spell PNG after one leading signature byte.
		assertEquals("PNG", new String(saved, 1, 3, "US-ASCII"));
		assertNotNull(BitmapFactory.decodeByteArray(saved, 0, saved.length));
		ShadowToast.reset();
		saveButton(1).performClick();
		assertEquals("已保存至" + folder, ShadowToast.getTextOfLatestToast());
		// A second save must leave the file byte for byte as the first save wrote it.
		assertArrayEquals(saved, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void aSaveThatCannotWriteSaysSo() throws Exception {
		// a plain file where the folder should be
		assertTrue(new File(Environment.getExternalStorageDirectory(), "qianming").createNewFile());
		saveButton(0).performClick();
		// The toast must report failure, not the success text seen in the test above.
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
	}
}
