/*
 * Binds nine views from an inflated layout into an EditTeacherForm's fields, and clears them
 * again. There are four spinners and five text inputs. The constructor looks up each view by id on
 * the given source and assigns it to the target. unbind nulls the same fields and drops the
 * target, so binding must come first, and unbind may run only once.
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

public class EditTeacherForm_ViewBinding<T extends EditTeacherForm> implements Unbinder {
  /**
   * Holds the bound object until unbind runs. It is null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public EditTeacherForm_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // is not of the given class. A layout missing any of these nine ids therefore cannot be bound.
    target.mSpinnerLoc = Utils.findRequiredViewAsType(source, R.id.spinner_localitate, "field 'mSpinnerLoc'", Spinner.class);
    target.mSpinnerScoala = Utils.findRequiredViewAsType(source, R.id.spinner_scoala, "field 'mSpinnerScoala'", Spinner.class);
    target.mSpinnerClass = Utils.findRequiredViewAsType(source, R.id.spinner_clasa, "field 'mSpinnerClass'", Spinner.class);
    target.mSpinnerLitera = Utils.findRequiredViewAsType(source, R.id.spinner_litera, "field 'mSpinnerLitera'", Spinner.class);
    target.mEmailParinte = Utils.findRequiredViewAsType(source, R.id.parent_email, "field 'mEmailParinte'", EditText.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", EditText.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", EditText.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDesc'", EditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpinnerLoc = null;
    target.mSpinnerScoala = null;
    target.mSpinnerClass = null;
    target.mSpinnerLitera = null;
    target.mEmailParinte = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mWebsite = null;
    target.mDesc = null;

    this.target = null;
  }
}
