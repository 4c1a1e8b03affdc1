/*
 * Replacement for an outside sliding-menu library's activity, which no registry serves: the menu
 * and the content are put into one SlidingMenu that becomes the window's content.
 */
package com.qyk.myslidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;

import com.qyk.myslidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(int layoutResID) {
		getSlidingMenu().setContent(getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(slidingMenu);
	}
}
