/*
 * Connects a CustomTipsDialog to its layout. The constructor looks up views by id in source,
 * stores fifteen of them in the activity's fields, and gives six a click listener that forwards to
 * onViewClicked. unbind reverses this by nulling those fields and detaching each listener, and it
 * may run only once per instance. The six clickable views are also kept in private fields, so
 * their listeners can be removed even where the activity has no field for them.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class CustomTipsDialog_ViewBinding<T extends CustomTipsDialog> implements Unbinder {
  /**
   * This is the activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  private View viewIvClose;

  private View viewTvCommit06;

  private View viewTvCommit;

  private View viewTvCommit1;

  /**
   * ll_close06 and tv_commit03 have no field on the activity, so these references are the only
   * handle for clearing their listeners.
   */
  private View viewLlClose06;

  private View viewTvCommit03;

  public CustomTipsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string names the field in that error.
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv06 = finder.findRequiredViewAsType(source, R.id.iv06, "field 'iv06'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // reused for the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap on a confirm button navigates and finishes once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_iv03 = finder.findRequiredViewAsType(source, R.id.rl_iv03, "field 'rl_iv03'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title03 = finder.findRequiredViewAsType(source, R.id.tv_title03, "field 'tv_title03'", TextView.class);
    target.tv_title06 = finder.findRequiredViewAsType(source, R.id.tv_title06, "field 'tv_title06'", TextView.class);
    target.tv_content06 = finder.findRequiredViewAsType(source, R.id.tv_content06, "field 'tv_content06'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commit06, "field 'tv_commit06' and method 'onViewClicked'");
    target.tv_commit06 = finder.castView(view, R.id.tv_commit06, "field 'tv_commit06'", TextView.class);
    viewTvCommit06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit1, "field 'tv_commit1' and method 'onViewClicked'");
    target.tv_commit1 = finder.castView(view, R.id.tv_commit1, "field 'tv_commit1'", TextView.class);
    viewTvCommit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll02 = finder.findRequiredViewAsType(source, R.id.ll02, "field 'll02'", LinearLayout.class);
    target.ll06 = finder.findRequiredViewAsType(source, R.id.ll06, "field 'll06'", LinearLayout.class);
    target.rl03 = finder.findRequiredViewAsType(source, R.id.rl03, "field 'rl03'", RelativeLayout.class);
    // This binding only adds a listener; its click reaches the ll_close06 case of onViewClicked,
    // which just finishes the activity.
    view = finder.findRequiredView(source, R.id.ll_close06, "method 'onViewClicked'");
    viewLlClose06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit03, "method 'onViewClicked'");
    viewTvCommit03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.iv06 = null;
    target.iv_close = null;
    target.rl_iv03 = null;
    target.tv_title = null;
    target.tv_title03 = null;
    target.tv_title06 = null;
    target.tv_content06 = null;
    target.tv_commit06 = null;
    target.tv_content = null;
    target.tv_commit = null;
    target.tv_commit1 = null;
    target.ll02 = null;
    target.ll06 = null;
    target.rl03 = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer hold on to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCommit06.setOnClickListener(null);
    viewTvCommit06 = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvCommit1.setOnClickListener(null);
    viewTvCommit1 = null;
    viewLlClose06.setOnClickListener(null);
    viewLlClose06 = null;
    viewTvCommit03.setOnClickListener(null);
    viewTvCommit03 = null;

    this.target = null;
  }
}
