/*
 * Connects BookDetailActivity's fields and its click handler to the views of the inflated layout.
 * The constructor looks up each required view and assigns it to the matching activity field. It
 * also routes five clickable views to onViewClicked through debouncing listeners and keeps those
 * views here. unbind undoes both steps by clearing the activity's fields, detaching the listeners
 * and dropping the kept views, and it may be called only once.
 */
package com.example.yuedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuedu.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; award, back and grade have no
   * activity field, so these fields are the only references to them.
   */
  private View goOnReadClickView;

  private View addBookrackClickView;

  private View awardClickView;

  private View backView;

  private View gradeClickView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the text names the
    // field for that message.
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.bookType = Utils.findRequiredViewAsType(source, R.id.book_type, "field 'bookType'", TextView.class);
    target.bookGrade = Utils.findRequiredViewAsType(source, R.id.book_grade, "field 'bookGrade'", TextView.class);
    // The view is found once, cast for the field and also given the listener, so one view serves
    // both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.go_on_read_click, "field 'goOnReadClick' and method 'onViewClicked'");
    target.goOnReadClick = Utils.castView(view, R.id.go_on_read_click, "field 'goOnReadClick'", TextView.class);
    goOnReadClickView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bookrack_click, "field 'addBookrackClick' and method 'onViewClicked'");
    target.addBookrackClick = Utils.castView(view, R.id.add_bookrack_click, "field 'addBookrackClick'", TextView.class);
    addBookrackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookSynopsisTv = Utils.findRequiredViewAsType(source, R.id.book_synopsis_tv, "field 'bookSynopsisTv'", TextView.class);
    target.awardNumber = Utils.findRequiredViewAsType(source, R.id.award_number, "field 'awardNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twrefresh = Utils.findRequiredViewAsType(source, R.id.twrefresh, "field 'twrefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.award_click, "method 'onViewClicked'");
    awardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_click, "method 'onViewClicked'");
    gradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here and no view is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImg = null;
    target.bookName = null;
    target.bookType = null;
    target.bookGrade = null;
    target.goOnReadClick = null;
    target.addBookrackClick = null;
    target.bookSynopsisTv = null;
    target.awardNumber = null;
    target.recyclerView = null;
    target.twrefresh = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    goOnReadClickView.setOnClickListener(null);
    goOnReadClickView = null;
    addBookrackClickView.setOnClickListener(null);
    addBookrackClickView = null;
    awardClickView.setOnClickListener(null);
    awardClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    gradeClickView.setOnClickListener(null);
    gradeClickView = null;
  }
}
