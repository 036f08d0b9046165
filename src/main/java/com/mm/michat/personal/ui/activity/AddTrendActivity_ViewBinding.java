/*
 * Binds AddTrendActivity's views by id into its package-visible fields and forwards clicks on
 * tv_more and view_price to onViewClicked through debouncing listeners. The constructor performs
 * every lookup; unbind clears all bound fields and both listeners, and works only once.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

public class AddTrendActivity_ViewBinding<T extends AddTrendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields have been cleared.
   */
  private View tvMoreView;

  private View viewPriceView;

  public AddTrendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent from the inflated layout, so each id looked up
    // here must exist in the activity layout.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = view;
    tvMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTopic = finder.findRequiredView(source, R.id.view_topic, "field 'viewTopic'");
    target.flTopic = finder.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FlowLayout.class);
    target.etTopic = finder.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", ConfirmTextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.view_price, "field 'viewPrice' and method 'onViewClicked'");
    // castView checks that the same view is a LinearLayout, the type viewPrice is declared with.
    target.viewPrice = finder.castView(view, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    viewPriceView = view;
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
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.tvAddress = null;
    target.tvMore = null;
    target.viewTopic = null;
    target.flTopic = null;
    target.etTopic = null;
    target.etContent = null;
    target.gridview = null;
    target.tvConfirm = null;
    target.tvPrice = null;
    target.viewPrice = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    viewPriceView.setOnClickListener(null);
    viewPriceView = null;

    this.target = null;
  }
}
