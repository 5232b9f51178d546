/*
 * Feeds a pager three tour pages, each a TourSection built for its index 0, 1 or 2.
 * FragmentPagerAdapter calls getItem only for a page the fragment manager does not already hold.
 */
package com.mivevik.kidibot.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivevik.kidibot.fragments.TourSection;

public class TourAdapter extends FragmentPagerAdapter {

    private static final int TOUR_COUNT = 3;

    public TourAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TourSection.newInstance(position);
    }

    @Override
    public int getCount() {
        return TOUR_COUNT;
    }
}
