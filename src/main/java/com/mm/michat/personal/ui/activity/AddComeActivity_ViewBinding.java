/*
 * Binds AddComeActivity's three image fields. Clicks on the back button, the commit button and the
 * right-hand text go to onViewClicked, each through a debouncing listener. The image fields get no
 * listener here, because the activity sets their click handlers itself in initView. unbind clears
 * the fields, detaches the three listeners, and can succeed only once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class AddComeActivity_ViewBinding<T extends AddComeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener. The activity holds no field for these three
   * views.
   */
  private View viewIvTopback;

  private View viewCommit;

  private View viewTvRight;

  public AddComeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.iv_id_b = finder.findRequiredViewAsType(source, R.id.iv_id_b, "field 'iv_id_b'", ImageView.class);
    target.iv_id_f = finder.findRequiredViewAsType(source, R.id.iv_id_f, "field 'iv_id_f'", ImageView.class);
    // The message names only the method because this view is bound just for its click. An id
    // missing from the layout makes binding fail.
    view = finder.findRequiredView(source, R.id.iv_topback, "method 'onViewClicked'");
    viewIvTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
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
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image = null;
    target.iv_id_b = null;
    target.iv_id_f = null;

    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
