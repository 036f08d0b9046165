/*
 * Connects BindPhoneActivity's fields to the views in its layout and routes clicks on five of them
 * to onViewClicked. The constructor resolves each id through the Finder using required lookups,
 * which fail when a view is missing from the layout. It keeps the clickable views so unbind can
 * detach their listeners. unbind reverses all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.mm.michat.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * These five references exist only so unbind can remove the click listeners; the matching fields
   * on target are cleared separately.
   */
  private View btnGetCodeView;

  private View tvBandView;

  private View tvRegisterView;

  private View tvChangeCodeView;

  private View tvChangeBandView;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the plain
    // View for the listener while still type-checking the field.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onViewClicked'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being dispatched, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_band, "field 'tv_band' and method 'onViewClicked'");
    target.tv_band = finder.castView(view, R.id.tv_band, "field 'tv_band'", TextView.class);
    tvBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_change and view_code get no click handler, so they are assigned without keeping a
    // separate reference.
    target.view_change = finder.findRequiredView(source, R.id.view_change, "field 'view_change'");
    view = finder.findRequiredView(source, R.id.tv_change_code, "field 'tv_change_code' and method 'onViewClicked'");
    target.tv_change_code = finder.castView(view, R.id.tv_change_code, "field 'tv_change_code'", TextView.class);
    tvChangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_band, "field 'tv_change_band' and method 'onViewClicked'");
    target.tv_change_band = finder.castView(view, R.id.tv_change_band, "field 'tv_change_band'", TextView.class);
    tvChangeBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_code = finder.findRequiredView(source, R.id.view_code, "field 'view_code'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails with an exception rather than dereferencing references that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.btn_get_code = null;
    target.tv_band = null;
    target.tv_register = null;
    target.view_change = null;
    target.tv_change_code = null;
    target.tv_change_band = null;
    target.view_code = null;

    // Listeners are removed before the references are dropped, so the views no longer hold target
    // through the anonymous listeners.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvBandView.setOnClickListener(null);
    tvBandView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvChangeCodeView.setOnClickListener(null);
    tvChangeCodeView = null;
    tvChangeBandView.setOnClickListener(null);
    tvChangeBandView = null;

    // Clearing target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
