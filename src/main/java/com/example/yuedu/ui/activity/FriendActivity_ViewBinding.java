/*
 * Fills FriendActivity's two header TextViews and its RecyclerView from the activity's view tree,
 * and unbind() sets them back to null. Each lookup throws if the id is missing or names a view of
 * another type, so the layout must hold all three.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuedu.R;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    target.bookFriendTv = Utils.findRequiredViewAsType(source, R.id.book_friend_tv, "field 'bookFriendTv'", TextView.class);
    target.bookFriendNumberTv = Utils.findRequiredViewAsType(source, R.id.book_friend_number_tv, "field 'bookFriendNumberTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendActivity target = this.target;
    // A second unbind() fails here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookFriendTv = null;
    target.bookFriendNumberTv = null;
    target.recyclerView = null;
  }
}
