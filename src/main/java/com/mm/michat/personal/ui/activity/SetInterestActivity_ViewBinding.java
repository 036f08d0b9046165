package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds the views of SetInterestActivity. unbind clears them.
 */
public class SetInterestActivity_ViewBinding<T extends SetInterestActivity> implements Unbinder {
  protected T target;

  public SetInterestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_max_length, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;


    this.target = null;
  }
}
