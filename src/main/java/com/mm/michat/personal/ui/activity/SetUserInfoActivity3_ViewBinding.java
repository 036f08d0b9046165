package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds the views of SetUserInfoActivity3. unbind clears them.
 */
public class SetUserInfoActivity3_ViewBinding<T extends SetUserInfoActivity3> implements Unbinder {
  protected T target;

  public SetUserInfoActivity3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.stv_blood = finder.findRequiredViewAsType(source, R.id.stv_blood, "field 'stv_blood'", TextView.class);
    target.stv_income = finder.findRequiredViewAsType(source, R.id.stv_income, "field 'stv_income'", TextView.class);
    target.stv_marriage = finder.findRequiredViewAsType(source, R.id.stv_marriage, "field 'stv_marriage'", TextView.class);
    target.stv_house = finder.findRequiredViewAsType(source, R.id.stv_house, "field 'stv_house'", TextView.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
    target.layout_blood = finder.findRequiredViewAsType(source, R.id.layout_blood, "field 'layout_blood'", RelativeLayout.class);
    target.layout_marriage = finder.findRequiredViewAsType(source, R.id.layout_marriage, "field 'layout_marriage'", RelativeLayout.class);
    target.layout_income = finder.findRequiredViewAsType(source, R.id.layout_income, "field 'layout_income'", RelativeLayout.class);
    target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    target.layout_house = finder.findRequiredViewAsType(source, R.id.layout_house, "field 'layout_house'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stv_blood = null;
    target.stv_income = null;
    target.stv_marriage = null;
    target.stv_house = null;
    target.stvArea = null;
    target.layout_blood = null;
    target.layout_marriage = null;
    target.layout_income = null;
    target.layoutArea = null;
    target.layout_house = null;


    this.target = null;
  }
}
