/*
 * Binds MainActivity's loading view from the given root view and clears it again on unbind. The
 * binding holds the activity until then, and unbinding twice fails.
 */
package com.mivevik.kidibot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoading = null;

    this.target = null;
  }
}
