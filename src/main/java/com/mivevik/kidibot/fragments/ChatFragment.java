/*
 * Chat tab screen: it inflates fragment_chat, names chat_fragment as its tab container for
 * replaceTabContent, titles the header with chat_title and hides the back button.
 */
package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevik.kidibot.R;

/**
 * The chat tab: a header and nothing else.
 */
public class ChatFragment extends BaseTabFragment {

    public static final String TAG = ChatFragment.class.getSimpleName();

    @Override
    public int getFragmentLayoutId() {
        // replaceTabContent puts the next fragment in this container, so screens opened from the
        // chat tab take the chat tab's place.
        return R.id.chat_fragment;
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
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, which is where BaseTabFragment shows the avatar, so the back
        // button is hidden on top of that header setup.
        hideBack();
    }

    @Override
    public String headerText() {
        return getString(R.string.chat_title);
    }
}
