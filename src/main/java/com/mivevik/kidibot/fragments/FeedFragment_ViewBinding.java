/*
 * Binds the feed's list and empty-state view on top of the header bindings; unbind clears both
 * fields after the header's unbind.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class FeedFragment_ViewBinding<T extends FeedFragment> extends HeaderFragment_ViewBinding<T> {
  @UiThread
  public FeedFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Both views are required, so a layout that lacks either one fails at binding.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mNoItems = Utils.findRequiredView(source, R.id.no_item, "field 'mNoItems'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mList = null;
    target.mNoItems = null;
  }
}
