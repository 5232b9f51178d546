package com.mivevik.kidibot.general;

import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.mivevik.kidibot.fragments.BaseFragment;

/**
 * Holds one activity's fragment manager and swaps fragments into a single container view chosen by
 * resource id.
 */
public class Navigation {
    private FragmentManager manager;
    private @IdRes
    int mFragmentContainerID;
    private ViewGroup mFragmentContainer;

    public Navigation(FragmentActivity activity, @IdRes int layoutId) {
        manager = activity.getSupportFragmentManager();
        mFragmentContainerID = layoutId;
        mFragmentContainer = activity.findViewById(layoutId);
    }

    /**
     * Always replaces the current fragment under its own tag, and with addToBackStack puts the
     * change on the back stack under that tag.
     */
    public void loadFragment( BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = manager.beginTransaction().replace(mFragmentContainerID, fragment, fragment.getFragmentTag());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getFragmentTag());
        }
        ft.commit();
    }
}
