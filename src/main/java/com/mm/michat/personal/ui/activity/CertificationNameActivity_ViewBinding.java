/*
 * Fills the view fields of a CertificationNameActivity from a view source and sends clicks on the
 * photo and confirm views to its onViewClicked. The constructor does all lookups and listener
 * setup. unbind reverses this once, clearing the fields and listeners so the activity can be
 * released, and a second call throws.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class CertificationNameActivity_ViewBinding<T extends CertificationNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set, since the activity's own fields are nulled
   * first.
   */
  private View ivAddCardView;

  private View tvConfirmView;

  public CertificationNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card = finder.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_card, "field 'iv_add_card' and method 'onViewClicked'");
    target.iv_add_card = finder.castView(view, R.id.iv_add_card, "field 'iv_add_card'", ImageView.class);
    ivAddCardView = view;
    // DebouncingOnClickListener filters out taps that come in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'", RoundButton.class);
    tvConfirmView = view;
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.et_card = null;
    target.iv_add_card = null;
    target.tv_confirm = null;

    ivAddCardView.setOnClickListener(null);
    ivAddCardView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
