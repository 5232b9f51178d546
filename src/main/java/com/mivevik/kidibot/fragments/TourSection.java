/*
 * One tour page. newInstance stores the page position in the arguments. onCreateView uses that
 * position to pick this page's entry from both the tour_titles and tour_texts arrays. Both buttons
 * hand navigation to mLoginModule.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.mivevik.kidibot.R;

/**
 * One page of the tour, chosen by its position, with the log in and register buttons.
 */
public class TourSection extends BaseFragment {

    private static final String ARG_POSITION = "position";

    public static TourSection newInstance(int position) {
        TourSection fragment = new TourSection();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_section, container, false);
        // The position indexes both arrays, so each must hold at least as many entries as the
        // pager has pages, or the lookup throws ArrayIndexOutOfBoundsException. A page made
        // without newInstance has no arguments and fails on this call.
        int position = getArguments().getInt(ARG_POSITION);
        ((TextView) view.findViewById(R.id.title)).setText(getResources().getStringArray(R.array.tour_titles)[position]);
        ((TextView) view.findViewById(R.id.text)).setText(getResources().getStringArray(R.array.tour_texts)[position]);
        return view;
    }

    /**
     * Log in and register show on every tour page, and both simply pass to mLoginModule; the page
     * position plays no part in them.
     */
    @OnClick(R.id.log_in)
    public void onLoginClick(View view) {
        mLoginModule.goToLogin();
    }

    @OnClick(R.id.register)
    public void onRegisterClick(View view) {
        mLoginModule.goToRegister();
    }
}
