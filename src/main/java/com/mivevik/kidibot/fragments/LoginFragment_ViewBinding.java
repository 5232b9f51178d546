/*
 * Binds the login screen. The user and password fields are assigned to the fragment, and the
 * login, register and recover views are wired to onLoginBtnClick, goToRegister and onRecoverClick.
 * unbind clears both fields and detaches all three click listeners.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> extends HeaderFragment_ViewBinding<T> {
  /**
   * Each clickable view is kept so unbind can remove its listener. The listeners hold the
   * fragment, so leaving them in place would keep it reachable from the views.
   */
  private View view2131493028;
  private View view2131493026;
  private View view2131493027;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mUserField = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUserField'", EditText.class);
    target.mPasswordField = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordField'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClick'");
    view2131493028 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap does not call onLoginBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'goToRegister'");
    view2131493026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recover_pass, "method 'onRecoverClick'");
    view2131493027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoverClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mUserField = null;
    target.mPasswordField = null;

    view2131493028.setOnClickListener(null);
    view2131493028 = null;
    view2131493026.setOnClickListener(null);
    view2131493026 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
  }
}
