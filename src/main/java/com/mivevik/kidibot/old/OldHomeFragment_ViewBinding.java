/*
 * Binds the text views and edit button of OldHomeFragment from a root view and releases them
 * again. The constructor looks up each required view by ID and sets a debouncing click listener
 * that calls onEdit. unbind nulls every field and the listener, and may run only once per binding.
 */
package com.mivevik.kidibot.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class OldHomeFragment_ViewBinding<T extends OldHomeFragment> implements Unbinder {
  protected T target;

  private View editView;

  @UiThread
  public OldHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an ID is missing from the layout or names a view of another
    // type.
    target.mWelcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'mWelcome'", TextView.class);
    target.mLocaliatate = Utils.findRequiredViewAsType(source, R.id.localitate, "field 'mLocaliatate'", TextView.class);
    target.mScoala = Utils.findRequiredViewAsType(source, R.id.scoala, "field 'mScoala'", TextView.class);
    target.mClasa = Utils.findRequiredViewAsType(source, R.id.clasa, "field 'mClasa'", TextView.class);
    target.mLitera = Utils.findRequiredViewAsType(source, R.id.litera, "field 'mLitera'", TextView.class);
    target.mEmailParinte = Utils.findRequiredViewAsType(source, R.id.emailParinte, "field 'mEmailParinte'", TextView.class);
    // The edit view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.edit, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelcome = null;
    target.mLocaliatate = null;
    target.mScoala = null;
    target.mClasa = null;
    target.mLitera = null;
    target.mEmailParinte = null;

    editView.setOnClickListener(null);
    editView = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
