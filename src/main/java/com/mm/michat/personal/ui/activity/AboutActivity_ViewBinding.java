package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;

/**
 * Binds the views of AboutActivity and routes its clicks. unbind clears them.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view_rb_lianxikefu;

  public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_lianxikefu, "field 'rbLianxikefu' and method 'onClick'");
    target.rbLianxikefu = finder.castView(view, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    view_rb_lianxikefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_useragreement, "field 'stvUserhelp'", SuperTextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvVersionname = null;
    target.rbLianxikefu = null;
    target.stvUserhelp = null;
    target.stvCheckversion = null;

    view_rb_lianxikefu.setOnClickListener(null);
    view_rb_lianxikefu = null;

    this.target = null;
  }
}
