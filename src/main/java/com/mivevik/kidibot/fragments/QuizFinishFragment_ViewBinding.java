/*
 * Binds the quiz finish screen's four result text views and its back button to a
 * QuizFinishFragment, then undoes that binding. The constructor runs the parent binding first,
 * then looks up each required view by id and assigns it to the target's field. A debounced click
 * on the back button calls onBack. unbind runs the parent unbind, then nulls the fields and
 * detaches the back button listener.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class QuizFinishFragment_ViewBinding<T extends QuizFinishFragment> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public QuizFinishFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", TextView.class);
    target.mCorrectAnswersCounter = Utils.findRequiredViewAsType(source, R.id.correct_counter, "field 'mCorrectAnswersCounter'", TextView.class);
    target.mWrongAnswersCounter = Utils.findRequiredViewAsType(source, R.id.wrong_counter, "field 'mWrongAnswersCounter'", TextView.class);
    target.mEmptyAnswersCounter = Utils.findRequiredViewAsType(source, R.id.empty_counter, "field 'mEmptyAnswersCounter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the parent unbind, so the fields below can still be
    // cleared through it.
    T target = this.target;

    super.unbind();
    target.mPoints = null;
    target.mCorrectAnswersCounter = null;
    target.mWrongAnswersCounter = null;
    target.mEmptyAnswersCounter = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View backBtnView;
}
