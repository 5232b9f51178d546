/*
 * Tour screen: it inflates fragment_tour and fills its ViewPager with pages from a TourAdapter.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.adapters.TourAdapter;

/**
 * First screen without a stored session: the pages of the tour.
 */
public class TourFragment extends BaseFragment {

    public static final String TAG = TourFragment.class.getSimpleName();

    public static TourFragment newInstance() {
        return new TourFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour, container, false);
        ViewPager pager = view.findViewById(R.id.pager);
        // The child fragment manager is used because the page fragments are nested inside this
        // one, so they are kept and removed together with it.
        pager.setAdapter(new TourAdapter(getChildFragmentManager()));
        return view;
    }
}
