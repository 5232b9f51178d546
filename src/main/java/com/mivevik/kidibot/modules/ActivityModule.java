/*
 * Holds an activity and a fragment container ID and builds a Navigation bound to both.
 */
package com.mivevik.kidibot.modules;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;

import com.mivevik.kidibot.general.Navigation;

public class ActivityModule {
  private final Activity activity;
  private int mFragmentContainerID;

  public ActivityModule(Activity activity, @IdRes int containerID) {
    this.activity = activity;
    mFragmentContainerID = containerID;
  }

  public Navigation providesNavigation() {
    // Casts to FragmentActivity, so a plain Activity given to the constructor fails here with
    // ClassCastException; each call returns a new Navigation.
    return new Navigation((FragmentActivity) activity, mFragmentContainerID);
  }
}
