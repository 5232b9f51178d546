/*
 * Binds a RegisterFragment's views on top of the bindings its parent class makes: the form
 * container and avatar image go into the fragment's fields, and the avatar, register button and
 * login link each forward clicks to a fragment method. Each clicked view is kept in a field so
 * unbind can detach its listener and drop the reference.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> extends HeaderFragment_ViewBinding<T> {
  private View view2131492991;

  private View view2131493073;

  private View view2131493062;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form, "field 'mFormView'", ViewGroup.class);
    View view;
    // The avatar is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'mAvatar' and method 'onAddProfile'");
    target.mAvatar = Utils.castView(view, R.id.avatar_img, "field 'mAvatar'", ImageView.class);
    view2131492991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterClick'");
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'goToLogin'");
    view2131493062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the field clears below do not depend on
    // what the parent leaves in this.target.
    T target = this.target;

    super.unbind();

    target.mFormView = null;
    target.mAvatar = null;

    view2131492991.setOnClickListener(null);
    view2131492991 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
    view2131493062.setOnClickListener(null);
    view2131493062 = null;
  }
}
