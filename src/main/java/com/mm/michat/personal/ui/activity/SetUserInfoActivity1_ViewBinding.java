package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds the views of SetUserInfoActivity1. unbind clears them.
 */
public class SetUserInfoActivity1_ViewBinding<T extends SetUserInfoActivity1> implements Unbinder {
  protected T target;

  public SetUserInfoActivity1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.layout_marriage = finder.findRequiredViewAsType(source, R.id.layout_marriage, "field 'layout_marriage'", RelativeLayout.class);
    target.layout_income = finder.findRequiredViewAsType(source, R.id.layout_income, "field 'layout_income'", RelativeLayout.class);
    target.layout_house = finder.findRequiredViewAsType(source, R.id.layout_house, "field 'layout_house'", RelativeLayout.class);
    target.layout_blood = finder.findRequiredViewAsType(source, R.id.layout_blood, "field 'layout_blood'", RelativeLayout.class);
    target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    target.stv_blood = finder.findRequiredViewAsType(source, R.id.stv_blood, "field 'stv_blood'", TextView.class);
    target.stv_house = finder.findRequiredViewAsType(source, R.id.stv_house, "field 'stv_house'", TextView.class);
    target.stv_income = finder.findRequiredViewAsType(source, R.id.stv_income, "field 'stv_income'", TextView.class);
    target.stv_marriage = finder.findRequiredViewAsType(source, R.id.stv_marriage, "field 'stv_marriage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_marriage = null;
    target.layout_income = null;
    target.layout_house = null;
    target.layout_blood = null;
    target.layoutArea = null;
    target.stvArea = null;
    target.stv_blood = null;
    target.stv_house = null;
    target.stv_income = null;
    target.stv_marriage = null;


    this.target = null;
  }
}
