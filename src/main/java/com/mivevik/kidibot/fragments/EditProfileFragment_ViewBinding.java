/*
 * Binds the edit screen's form container and avatar image, and wires three clickable views to the
 * fragment's save, back and add-avatar handlers. The constructor runs on the UI thread after the
 * header bindings are made. unbind undoes the work, clearing the fragment's fields and each
 * listener.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class EditProfileFragment_ViewBinding<T extends EditProfileFragment> extends HeaderFragment_ViewBinding<T> {
  /**
   * The clicked views are kept so that unbind can detach their listeners and drop the references.
   */
  private View view2131493020;

  private View view2131493031;

  private View view2131493018;

  @UiThread
  public EditProfileFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form, "field 'mFormView'", ViewGroup.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatar'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onSaveClick'");
    view2131493020 = view;
    // Debouncing ignores further clicks until the current one has been handled on the main thread,
    // so a double tap does not enqueue two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    // Set after the header binding has run, so this listener replaces any the header set on the
    // same back view, and the fragment's onBackPressed handles the click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    view2131493031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_avatar, "method 'onAddProfile'");
    view2131493018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProfile(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local, so the fields below are cleared on the same fragment after
    // super.unbind runs.
    T target = this.target;
    super.unbind();

    target.mFormView = null;
    target.mAvatar = null;

    view2131493020.setOnClickListener(null);
    view2131493020 = null;
    view2131493031.setOnClickListener(null);
    view2131493031 = null;
    view2131493018.setOnClickListener(null);
    view2131493018 = null;
  }
}
