/*
 * Serves a ViewPager its pages from two parallel lists: the fragment at each index is the page,
 * and the string at the same index is its tab title.
 */
package com.ralrilia.fenzu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 头像界面的页面适配器: one page for each fragment, titled by the name at the same index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> listFragment;
	private ArrayList<String> listFragmentNames;

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> listFragment,
			ArrayList<String> listFragmentNames) {
		super(fm);
		this.listFragment = listFragment;
		this.listFragmentNames = listFragmentNames;
	}

	@Override
	public Fragment getItem(int position) {
		return listFragment.get(position);
	}

	@Override
	public int getCount() {
		// The page count comes from the fragments alone, so the names list needs at least as many
		// entries or getPageTitle throws.
		return listFragment.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listFragmentNames.get(position);
	}
}
