/*
 * Connects a TeacherForm's seven annotated fields to views in an inflated layout, and disconnects
 * them again. ButterKnife.bind in TeacherForm.buildView creates this object. The constructor
 * resolves each id against source and stores the view on the target. unbind reverses every
 * assignment and forgets the target.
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

public class TeacherForm_ViewBinding<T extends TeacherForm> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherForm_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the quoted field name in the
    // message. The form_teacher layout must therefore contain all seven ids.
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", EditText.class);
    target.mSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.spinner_localitate, "field 'mSpinnerLoc'", Spinner.class);
    target.mSpinnerScoala = Utils.findRequiredViewAsType(source, R.id.spinner_scoala, "field 'mSpinnerScoala'", Spinner.class);
    target.mSpinnerClass = Utils.findRequiredViewAsType(source, R.id.spinner_clasa, "field 'mSpinnerClass'", Spinner.class);
    target.mSpinnerLitera = Utils.findRequiredViewAsType(source, R.id.spinner_litera, "field 'mSpinnerLitera'", Spinner.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUser = null;
    target.mSpinnerLoc = null;
    target.mSpinnerScoala = null;
    target.mSpinnerClass = null;
    target.mSpinnerLitera = null;
    target.mPassword = null;
    target.mEmail = null;

    this.target = null;
  }
}
