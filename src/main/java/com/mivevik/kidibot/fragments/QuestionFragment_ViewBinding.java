/*
 * Binds the question text and answers list to a QuestionFragment with no parent binding, and
 * clears them on unbind.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionText'", TextView.class);
    target.mAnswersList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAnswersList'", RecyclerView.class);
  }

  /**
   * Works once: it drops its target, so a second call throws IllegalStateException. Subclasses
   * that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mQuestionText = null;
    target.mAnswersList = null;

    this.target = null;
  }
}
