/*
 * Binds QuizFragment's pager, dots row, done button and skip text to their views, and wires
 * debounced clicks on done and skip to onDoneClick and onNextClick. The constructor runs the
 * parent binding before its own lookups. unbind calls the parent unbind, nulls the fields and
 * detaches both click listeners.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.views.CustomViewPager;

public class QuizFragment_ViewBinding<T extends QuizFragment> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public QuizFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'mDotsLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the mDone field and the click handler. castView then checks that the
    // view is a Button before it is assigned.
    view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'onDoneClick'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", Button.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
    // Same pattern as above for the skip control, which is typed as a TextView.
    view = Utils.findRequiredView(source, R.id.jump_next, "field 'mNext' and method 'onNextClick'");
    target.mNext = Utils.castView(view, R.id.jump_next, "field 'mNext'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mPager = null;
    target.mDotsLayout = null;
    target.mDone = null;
    target.mNext = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }

  /**
   * These references keep the clickable views so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View doneBtnView;
  private View nextBtnView;
}
