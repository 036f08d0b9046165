/*
 * Butter Knife binding for TailorGiftCompileActivity. The constructor looks up each view by id
 * into the activity's fields. For the seven clickable views it attaches a
 * DebouncingOnClickListener that forwards to onViewClicked and keeps the view in its own field.
 * unbind reverses this by nulling the activity's fields, detaching the listeners and dropping the
 * target, and a second unbind throws.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;

public class TailorGiftCompileActivity_ViewBinding<T extends TailorGiftCompileActivity> implements Unbinder {
  protected T target;

  private View addgiftpicView;

  private View ivCleangiftnameView;

  private View tvGiftpriceView;

  private View llGiftpriceView;

  private View llGiftbackgroudView;

  private View ivTopbackView;

  private View tvRightView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, and
   * each description string names the field for that error. ivGiftpic, etGiftname and
   * tvCentertitle are bound without a click listener.
   */
  public TailorGiftCompileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivGiftpic = finder.findRequiredViewAsType(source, R.id.iv_giftpic, "field 'ivGiftpic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.addgiftpic, "field 'addgiftpic' and method 'onViewClicked'");
    target.addgiftpic = finder.castView(view, R.id.addgiftpic, "field 'addgiftpic'", ImageView.class);
    addgiftpicView = view;
    // Every listener funnels into target.onViewClicked, where the view id selects the action.
    // Butter Knife's debouncing ignores further clicks until it re-enables on the main thread,
    // which adds to the NoDoubleClickUtils check in that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGiftname = finder.findRequiredViewAsType(source, R.id.et_giftname, "field 'etGiftname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleangiftname, "field 'ivCleangiftname' and method 'onViewClicked'");
    target.ivCleangiftname = finder.castView(view, R.id.iv_cleangiftname, "field 'ivCleangiftname'", ImageView.class);
    ivCleangiftnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGiftprice and llGiftprice both open the price picker, because onViewClicked handles their
    // ids in one case.
    view = finder.findRequiredView(source, R.id.tv_giftprice, "field 'tvGiftprice' and method 'onViewClicked'");
    target.tvGiftprice = finder.castView(view, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    tvGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftprice, "field 'llGiftprice' and method 'onViewClicked'");
    target.llGiftprice = finder.castView(view, R.id.ll_giftprice, "field 'llGiftprice'", LinearLayout.class);
    llGiftpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbackgroud, "field 'llGiftbackgroud' and method 'onViewClicked'");
    target.llGiftbackgroud = finder.castView(view, R.id.ll_giftbackgroud, "field 'llGiftbackgroud'", LinearLayout.class);
    llGiftbackgroudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is the submit control; a click on it makes onViewClicked validate the name and save
    // the gift.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGiftpic = null;
    target.addgiftpic = null;
    target.etGiftname = null;
    target.ivCleangiftname = null;
    target.tvGiftprice = null;
    target.llGiftprice = null;
    target.llGiftbackgroud = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;

    // The clickable views are kept in their own fields so their listeners can be removed after the
    // target's fields are cleared.
    addgiftpicView.setOnClickListener(null);
    addgiftpicView = null;
    ivCleangiftnameView.setOnClickListener(null);
    ivCleangiftnameView = null;
    tvGiftpriceView.setOnClickListener(null);
    tvGiftpriceView = null;
    llGiftpriceView.setOnClickListener(null);
    llGiftpriceView = null;
    llGiftbackgroudView.setOnClickListener(null);
    llGiftbackgroudView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
