/*
 * Connects a TourSection's log_in and register views to its onLoginClick and onRegisterClick
 * methods and undoes that on unbind. It implements Unbinder directly, so it keeps the target
 * reference itself.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class TourSection_ViewBinding<T extends TourSection> implements Unbinder {
  protected T target;

  private View view2131493136;

  private View view2131493026;

  @UiThread
  public TourSection_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.log_in, "method 'onLoginClick'");
    view2131493136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegisterClick'");
    view2131493026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131493136.setOnClickListener(null);
    view2131493136 = null;
    view2131493026.setOnClickListener(null);
    view2131493026 = null;

    this.target = null;
  }
}
