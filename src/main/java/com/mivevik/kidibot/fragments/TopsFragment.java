/*
 * Serves as the first screen of the tops tab: four buttons, one per ranking kind, each open a
 * SingleTopFragment for that kind in the same tab. It hides the header back button once its view
 * exists and sets up no network listeners.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.models.TopModel;

public class TopsFragment extends BaseTabFragment {

    public static final String TAG = TopsFragment.class.getSimpleName();

    /**
     * Same id as SingleTopFragment returns, so both report the tops tab content.
     */
    @Override
    public int getFragmentLayoutId() {
        return R.id.tops_fragment;
    }

    public static TopsFragment newInstance() {
        TopsFragment fragment = new TopsFragment();
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tops, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideBack();
    }

    @OnClick({R.id.top_readers, R.id.top_class, R.id.top_school, R.id.top_city})
    public void onTopClick(View v) {

        // top_readers falls to the default branch, so any id not listed maps to TOP_READER; for
        // example a tap on top_school gives TOP_SCHOOL and opens the school ranking.
        TopModel.Type top;
        switch (v.getId()) {
            case R.id.top_class:
                top = TopModel.Type.TOP_CLASS;
                break;
            case R.id.top_school:
                top = TopModel.Type.TOP_SCHOOL;
                break;
            case R.id.top_city:
                top = TopModel.Type.TOP_CITY;
                break;
            default:
                top = TopModel.Type.TOP_READER;
                break;
        }
        SingleTopFragment topFragment = SingleTopFragment.newInstance(top);
        replaceTabContent(topFragment);
    }

    @Override
    public String headerText() {
        return getString(R.string.tops_header);
    }
}
