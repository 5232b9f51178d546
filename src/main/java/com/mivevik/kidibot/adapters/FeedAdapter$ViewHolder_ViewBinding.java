/*
 * Ties a FeedAdapter.ViewHolder's fields to the views in one row and sends taps on the username,
 * likes and like views to the holder's showProfile, viewLikes and like. The constructor looks up
 * each id under source and fails if a view is absent or of the wrong type. The three clickable
 * views are kept so unbind can detach their listeners; unbind then clears every field and may run
 * only once.
 */
package com.mivevik.kidibot.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivevik.kidibot.R;
import com.mivevik.kidibot.views.HTMLTextView;

public class FeedAdapter$ViewHolder_ViewBinding<T extends FeedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View usernameView;

  private View likesView;

  private View likeView;

  @UiThread
  public FeedAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.username, "field 'mUserName' and method 'showProfile'");
    target.mUserName = Utils.castView(view, R.id.username, "field 'mUserName'", TextView.class);
    usernameView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap calls showProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile(p0);
      }
    });
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mPoints'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", HTMLTextView.class);
    target.mBookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'mBookImg'", ImageView.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'mBookTitle'", TextView.class);
    target.mTests = Utils.findRequiredViewAsType(source, R.id.tests, "field 'mTests'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likes, "field 'mLikes' and method 'viewLikes'");
    target.mLikes = Utils.castView(view, R.id.likes, "field 'mLikes'", TextView.class);
    likesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLikes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'mLikeBtn' and method 'like'");
    target.mLikeBtn = Utils.castView(view, R.id.like, "field 'mLikeBtn'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatar = null;
    target.mUserName = null;
    target.mPoints = null;
    target.mDate = null;
    target.mMessage = null;
    target.mBookImg = null;
    target.mBookTitle = null;
    target.mTests = null;
    target.mLikes = null;
    target.mLikeBtn = null;

    // Detaching the listeners stops these views from holding the holder through the anonymous
    // classes.
    usernameView.setOnClickListener(null);
    usernameView = null;
    likesView.setOnClickListener(null);
    likesView = null;
    likeView.setOnClickListener(null);
    likeView = null;

    this.target = null;
  }
}
