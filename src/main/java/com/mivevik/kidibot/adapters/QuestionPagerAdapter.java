/*
 * Pages quiz questions, one QuestionFragment each, and records every page fragment in a
 * position-keyed map while it exists. getRegisteredFragment returns that page's fragment, or null
 * for pages the pager has destroyed or not yet made.
 */
package com.mivevik.kidibot.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.mivevik.kidibot.fragments.QuestionFragment;
import com.mivevik.kidibot.models.QuestionsModel;

import java.util.List;

/**
 * One QuestionFragment a page; keeps the pages that exist so the quiz can ask the current one.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuestionsModel.Question> mQuestions;
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    public QuestionPagerAdapter(FragmentManager fm, List<QuestionsModel.Question> questions) {
        super(fm);
        mQuestions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        return QuestionFragment.newInstance(mQuestions.get(position));
    }

    @Override
    public int getCount() {
        return mQuestions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recording here rather than in getItem also catches fragments the manager restores from
        // saved state, for which getItem is not called.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before destruction so the map keeps only the pages the pager still holds.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }
}
