package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * Binds the views of SayHiTipsActivity. unbind clears them.
 */
public class SayHiTipsActivity_ViewBinding<T extends SayHiTipsActivity> implements Unbinder {
  protected T target;

  public SayHiTipsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_set = finder.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.ib_back = finder.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.tv_edt = finder.findRequiredViewAsType(source, R.id.tv_edt, "field 'tv_edt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll = null;
    target.tv_set = null;
    target.ib_back = null;
    target.tvVersionname = null;
    target.tv_edt = null;


    this.target = null;
  }
}
