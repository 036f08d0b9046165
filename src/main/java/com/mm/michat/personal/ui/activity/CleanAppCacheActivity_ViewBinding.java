/*
 * Connects the three clearing rows of a CleanAppCacheActivity. Each required view is looked up,
 * cast to SuperTextView and stored in the activity's field. Each also gets a debounced listener
 * that forwards to onViewClicked, so one handler serves all three and tells them apart by id.
 * unbind clears the fields and listeners exactly once and throws if called again.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

public class CleanAppCacheActivity_ViewBinding<T extends CleanAppCacheActivity> implements Unbinder {
  protected T target;

  /**
   * These copies are kept so unbind can still detach the listeners after it has nulled the
   * activity's fields.
   */
  private View cleansessionlistView;

  private View cleanchattingrecordsView;

  private View cleanappcacheView;

  public CleanAppCacheActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id; castView fails the
    // same way if the view is not a SuperTextView.
    view = finder.findRequiredView(source, R.id.cleansessionlist, "field 'cleansessionlist' and method 'onViewClicked'");
    target.cleansessionlist = finder.castView(view, R.id.cleansessionlist, "field 'cleansessionlist'", SuperTextView.class);
    cleansessionlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanchattingrecords, "field 'cleanchattingrecords' and method 'onViewClicked'");
    target.cleanchattingrecords = finder.castView(view, R.id.cleanchattingrecords, "field 'cleanchattingrecords'", SuperTextView.class);
    cleanchattingrecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanappcache, "field 'cleanappcache' and method 'onViewClicked'");
    target.cleanappcache = finder.castView(view, R.id.cleanappcache, "field 'cleanappcache'", SuperTextView.class);
    cleanappcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleansessionlist = null;
    target.cleanchattingrecords = null;
    target.cleanappcache = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    cleansessionlistView.setOnClickListener(null);
    cleansessionlistView = null;
    cleanchattingrecordsView.setOnClickListener(null);
    cleanchattingrecordsView = null;
    cleanappcacheView.setOnClickListener(null);
    cleanappcacheView = null;

    this.target = null;
  }
}
