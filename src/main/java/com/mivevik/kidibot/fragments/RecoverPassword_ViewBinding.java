/*
 * Binds RecoverPassword's user field and routes debounced clicks on the login, register and reset
 * views to onLoginClick, onRegisterClick and onRecoverPass. unbind runs the parent unbind, clears
 * the field, then detaches and drops each of the three listener views.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class RecoverPassword_ViewBinding<T extends RecoverPassword> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public RecoverPassword_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup is required and typed, so the layout must contain an EditText with this id.
    target.mUserField = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUserField'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onRecoverPass'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverPass(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mUserField = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }

  /**
   * These three references exist only so unbind can remove the listeners it set on these views.
   */
  private View loginView;
  private View registerView;
  private View resetView;
}
