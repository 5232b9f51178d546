/*
 * Wires a HeaderFragment's header views. The constructor looks up header_text, avatar and back as
 * required views, stores them in the target's fields, and sends avatar and back clicks to
 * onAvatarClick and onHeaderBackPressed. The close view is looked up as optional and gets a
 * listener only when the layout has it. unbind reverses all of this: it clears the fields and the
 * listeners. It may run once per binding, because it nulls target at its end.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

/**
 * Binds the header bar shared by every HeaderFragment: title, avatar, back and the optional close.
 */
public class HeaderFragment_ViewBinding<T extends HeaderFragment> implements Unbinder {
  protected T target;

  private View avatarView;

  private View backView;

  private View closeView;

  @UiThread
  public HeaderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing or has the wrong
    // type, so every layout bound here must carry header_text, avatar and back.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarImg' and method 'onAvatarClick'");
    target.mAvatarImg = Utils.castView(view, R.id.avatar, "field 'mAvatarImg'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onAvatarClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onHeaderBackPressed'");
    target.mBack = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderBackPressed(p0);
      }
    });
    // This is a plain findViewById, not a required lookup: a layout without close leaves mClose
    // null and gets no close listener.
    view = source.findViewById(R.id.close);
    target.mClose = view;
    if (view != null) {
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClose(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderText = null;
    target.mAvatarImg = null;
    target.mBack = null;
    target.mClose = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    backView.setOnClickListener(null);
    backView = null;
    // closeView stays null when the layout had no close view, which mirrors the constructor's
    // optional branch.
    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }

    this.target = null;
  }
}
