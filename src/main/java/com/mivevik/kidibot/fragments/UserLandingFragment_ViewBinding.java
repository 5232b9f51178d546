/*
 * Fills UserLandingFragment's TabHost and TabWidget fields from the inflated view and nulls them
 * on unbind; the TabWidget is looked up by android.R.id.tabs, the id TabHost.setup() needs. A
 * second unbind throws, since target is cleared at the end of the first.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class UserLandingFragment_ViewBinding<T extends UserLandingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserLandingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'mTabHost'", TabHost.class);
    target.mTabWidget = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabWidget'", TabWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabHost = null;
    target.mTabWidget = null;

    this.target = null;
  }
}
