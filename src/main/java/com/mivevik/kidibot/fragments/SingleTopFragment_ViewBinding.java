/*
 * Adds the RecyclerView binding for SingleTopFragment to the parent class's header bindings and
 * clears it again on unbind; the layout must hold R.id.list as a RecyclerView or the lookup
 * throws.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class SingleTopFragment_ViewBinding<T extends SingleTopFragment> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public SingleTopFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
