/*
 * FragmentPagerAdapter that serves pages and tab titles from two parallel lists passed in by the
 * caller. The page count follows fragmentList, and getPageTitle reads titleList at the same index.
 */
package com.talveno.doctor.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages for an XTabLayout: the tab texts come from getPageTitle, so titleList holds one entry per page.
 */
public class XTabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentList;
	private Context context;
	private List<String> titleList;

	public XTabPagerAdapter(FragmentManager fm, Context context,
							List<Fragment> fragmentList, List<String> titleList) {
		super(fm);
		this.context = context;
		this.fragmentList = fragmentList;
		this.titleList = titleList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A titleList shorter than fragmentList throws IndexOutOfBoundsException for each page
		// past its end.
		return titleList.get(position);
	}
}
