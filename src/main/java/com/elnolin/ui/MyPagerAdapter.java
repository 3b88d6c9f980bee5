package com.elnolin.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**Adapter of the pager: one page for each fragment of the list, in its order. */
public class MyPagerAdapter extends FragmentPagerAdapter {

	private List<AbstractFragment> fragments;

	public MyPagerAdapter(FragmentManager fm, List<AbstractFragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
