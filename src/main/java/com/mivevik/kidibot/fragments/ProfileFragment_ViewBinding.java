/*
 * Runs the parent binding first, then binds the profile screen's text views, avatar, edit button,
 * three lists and their headers to the fragment's fields, and wires the edit view's clicks to
 * onEdit. unbind runs the parent unbind, nulls every field it set and removes the edit listener.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> extends HeaderFragment_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener from the edit view.
   */
  private View view2131493033;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mClass = Utils.findRequiredViewAsType(source, R.id.classa, "field 'mClass'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // One lookup serves both the mEdit field and the onEdit handler, so the description names
    // both; that text appears in the exception if the id is missing.
    View view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEdit'");
    target.mEdit = view;
    view2131493033 = view;
    // Debounced so a quick second tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    target.mBadgesList = Utils.findRequiredViewAsType(source, R.id.badges_list, "field 'mBadgesList'", RecyclerView.class);
    target.mBooksList = Utils.findRequiredViewAsType(source, R.id.books_list, "field 'mBooksList'", RecyclerView.class);
    target.mColleaguesList = Utils.findRequiredViewAsType(source, R.id.colleagues_list, "field 'mColleaguesList'", RecyclerView.class);
    target.mHeaderBadges = Utils.findRequiredView(source, R.id.badges_header, "field 'mHeaderBadges'");
    target.mBookHeader = Utils.findRequiredView(source, R.id.books_header, "field 'mBookHeader'");
    target.mColleaguesHeader = Utils.findRequiredView(source, R.id.colleagues_header, "field 'mColleaguesHeader'");
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields can still be cleared if
    // the parent binding drops its own reference.
    T target = this.target;
    super.unbind();

    target.mName = null;
    target.mSchool = null;
    target.mCity = null;
    target.mClass = null;
    target.mAvatar = null;
    target.mEdit = null;
    target.mBadgesList = null;
    target.mBooksList = null;
    target.mColleaguesList = null;
    target.mHeaderBadges = null;
    target.mBookHeader = null;
    target.mColleaguesHeader = null;

    view2131493033.setOnClickListener(null);
    view2131493033 = null;
  }
}
