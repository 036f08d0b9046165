/*
 * Assigns SayHiTipActivity's list, confirm button and input field from the layout by id and type,
 * and fails at bind time if any of them is missing. unbind nulls those fields and then target, so
 * a second call throws IllegalStateException. No listeners are attached here; the activity wires
 * its own.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;

public class SayHiTipActivity_ViewBinding<T extends SayHiTipActivity> implements Unbinder {
  protected T target;

  public SayHiTipActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSet = finder.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", ConfirmTextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvSet = null;
    target.etContent = null;

    this.target = null;
  }
}
