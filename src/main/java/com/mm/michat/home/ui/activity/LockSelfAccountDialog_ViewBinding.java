/*
 * Binds the views of a LockSelfAccountDialog target to its fields and routes their clicks. The
 * constructor looks up each required view in source through the Finder and assigns it to the
 * matching target field. For the five clickable views (cancel, commit, close and the two clear
 * icons) it also installs a debouncing listener that forwards the click to target.onViewClicked.
 * It keeps its own references to those five views so that unbind can detach their listeners.
 * unbind may run only once after construction, because a second call finds target null and throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class LockSelfAccountDialog_ViewBinding<T extends LockSelfAccountDialog> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, which unbind checks first.
   */
  protected T target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View view2131232841;

  private View view2131232859;

  private View view2131231460;

  private View view2131231097;

  private View view2131231094;

  public LockSelfAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails here if the view is absent or of another type, rather than leaving
    // the field null.
    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
    // Lookup and cast are separate steps so the same View can be stored in the field, kept here,
    // and given a listener; the description names both the field and the click method for error
    // messages.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131232841 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap on cancel
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which must tell the views apart by v.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131232859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is bound to a field only and gets no listener.
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    view2131231094 = view;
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
    // A repeated unbind fails loudly instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocktitle = null;
    target.tvHint = null;
    target.etLockpd = null;
    target.etLockpdagain = null;
    target.ishidepd = null;
    target.tvCancle = null;
    target.tvCommit = null;
    target.llLockaccount = null;
    target.ivClose = null;
    target.cleanpd = null;
    target.cleanagainpd = null;

    // Each anonymous listener captures target, so leaving it attached would keep the dialog
    // reachable through the view.
    view2131232841.setOnClickListener(null);
    view2131232841 = null;
    view2131232859.setOnClickListener(null);
    view2131232859 = null;
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
