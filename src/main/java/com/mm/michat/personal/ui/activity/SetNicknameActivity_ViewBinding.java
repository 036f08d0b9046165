package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds the views of SetNicknameActivity. unbind clears them.
 */
public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  public SetNicknameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clear_number, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;


    this.target = null;
  }
}
