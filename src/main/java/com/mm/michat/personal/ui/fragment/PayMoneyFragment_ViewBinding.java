package com.mm.michat.personal.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;

/**
 * Binds the product list and the confirm button of PayMoneyFragment; both are required.
 */
public class PayMoneyFragment_ViewBinding<T extends PayMoneyFragment> implements Unbinder {
  protected T target;

  public PayMoneyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_confirm = null;

    this.target = null;
  }
}
