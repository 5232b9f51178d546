package com.mivevik.kidibot.fragments;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen living in one tab of the landing screen; its header shows the user's avatar.
 */
public abstract class BaseTabFragment extends HeaderFragment {

    /** The tab container this fragment lives in. */
    public abstract @IdRes int getFragmentLayoutId();

    /**
     * Tab screens show the avatar in the header; a subclass that overrides this must call super to
     * keep it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showAvatar();
    }

    /** Shows another screen in this tab, in place of this one. */
    public void replaceTabContent(BaseFragment fragment) {
        // A tab's first fragment comes from the landing layout, and replacing it leaves its view.
        ((ViewGroup) getView().getParent()).removeView(getView());
        // The new screen goes into the tab's container under its own tag. Without addToBackStack,
        // Back does not bring this screen back.
        getFragmentManager().beginTransaction()
                .replace(getFragmentLayoutId(), fragment, fragment.getFragmentTag())
                .commit();
    }
}
