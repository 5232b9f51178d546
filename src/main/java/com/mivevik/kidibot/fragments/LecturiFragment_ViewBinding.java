/*
 * ButterKnife binding that runs the parent binding first, then looks up the list, search field and
 * empty view in the inflated layout and assigns them to the fragment. unbind nulls them again
 * after the parent unbinds.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class LecturiFragment_ViewBinding<T extends LecturiFragment> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public LecturiFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an exception naming the field if the id is absent from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", EditText.class);
    target.mNoItems = Utils.findRequiredView(source, R.id.no_item, "field 'mNoItems'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mSearchView = null;
    target.mNoItems = null;
  }
}
