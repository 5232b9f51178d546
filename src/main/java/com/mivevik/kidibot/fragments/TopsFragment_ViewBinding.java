/*
 * Wires the four ranking buttons of TopsFragment to its single onTopClick handler, which tells
 * them apart by view id, on top of the header bindings from the parent class. The clicked views
 * are kept in fields so unbind can remove their listeners and release them.
 */
package com.mivevik.kidibot.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;

public class TopsFragment_ViewBinding<T extends TopsFragment> extends HeaderFragment_ViewBinding<T> {
  private View view2131493075;

  private View view2131493076;

  private View view2131493077;

  private View view2131493078;

  /**
   * DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so a
   * quick double tap opens one ranking, not two.
   */
  @UiThread
  public TopsFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.top_readers, "method 'onTopClick'");
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_class, "method 'onTopClick'");
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_school, "method 'onTopClick'");
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_city, "method 'onTopClick'");
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No fragment fields are bound here, so after the parent's unbind only the listeners are
    // cleared.
    super.unbind();

    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
  }
}
