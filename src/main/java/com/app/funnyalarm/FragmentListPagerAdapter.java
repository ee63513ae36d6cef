/*
 * Serves a fixed list of fragments to a view pager: the page count is the list size and page n is
 * element n.
 */
package com.app.funnyalarm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public FragmentListPagerAdapter(FragmentManager supportFM, List fragments) {
        super(supportFM);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a support Fragment, or this cast throws.
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
