/*
 * Binds a ParentForm's four fields. The constructor looks up user, spinner_localitate,
 * parent_email and password in source as required views and stores them in the target. unbind sets
 * those fields to null, and it may run once per binding, because a second call throws.
 */
package com.mivevik.kidibot.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

/**
 * Binds the four ParentForm fields from the inflated form_parent view.
 */
public class ParentForm_ViewBinding<T extends ParentForm> implements Unbinder {
  protected T target;

  @UiThread
  public ParentForm_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing from source or the view
    // has the wrong type, so form_parent must contain all four.
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", EditText.class);
    target.mSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.spinner_localitate, "field 'mSpinnerLoc'", Spinner.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, which is what makes a second call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUser = null;
    target.mSpinnerLoc = null;
    target.mEmail = null;
    target.mPassword = null;

    this.target = null;
  }
}
