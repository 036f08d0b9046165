/*
 * Connects the activity's view fields to the views in activity_personaltailor and sends clicks on
 * five of them to onViewClicked; unbind undoes both. The constructor looks up each id through the
 * Finder, which fails if a required view is missing, and casts the view to the field's type. All
 * five click listeners forward the clicked view itself, so onViewClicked tells them apart by id.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

public class PersonalTailorGiftActivity_ViewBinding<T extends PersonalTailorGiftActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131231644;

  private View view2131232881;

  private View view2131232353;

  private View view2131232863;

  private View view2131232841;

  /**
   * source is the object the Finder searches for each id, and target receives the fields and the
   * clicks.
   */
  public PersonalTailorGiftActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // One lookup serves both the field and its click listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view2131231644 = view;
    // DebouncingOnClickListener ignores a second click that arrives before clicks are re-enabled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131232881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivGiftexplain = finder.findRequiredViewAsType(source, R.id.iv_giftexplain, "field 'ivGiftexplain'", ImageView.class);
    target.giftrecycleyview = finder.findRequiredViewAsType(source, R.id.giftrecycleyview, "field 'giftrecycleyview'", EasyRecyclerView.class);
    target.llGiftlist = finder.findRequiredViewAsType(source, R.id.ll_giftlist, "field 'llGiftlist'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_addgift, "field 'rlAddgift' and method 'onViewClicked'");
    target.rlAddgift = finder.castView(view, R.id.rl_addgift, "field 'rlAddgift'", RelativeLayout.class);
    view2131232353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSelectcount = finder.findRequiredViewAsType(source, R.id.cb_selectcount, "field 'cbSelectcount'", CheckBox.class);
    target.tvSelectcount = finder.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commitdelete, "field 'tvCommitdelete' and method 'onViewClicked'");
    target.tvCommitdelete = finder.castView(view, R.id.tv_commitdelete, "field 'tvCommitdelete'", TextView.class);
    view2131232863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDeletestate = finder.findRequiredViewAsType(source, R.id.rl_deletestate, "field 'rlDeletestate'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131232841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddtailorgift = finder.findRequiredViewAsType(source, R.id.rl_addtailorgift, "field 'rlAddtailorgift'", RelativeLayout.class);
  }

  /**
   * Can be called only once: after the first call target is null and a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the views.
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvDelete = null;
    target.rlTitlebar = null;
    target.ivGiftexplain = null;
    target.giftrecycleyview = null;
    target.llGiftlist = null;
    target.rlAddgift = null;
    target.cbSelectcount = null;
    target.tvSelectcount = null;
    target.tvCommitdelete = null;
    target.rlDeletestate = null;
    target.tvCancle = null;
    target.rlAddtailorgift = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
    view2131232881.setOnClickListener(null);
    view2131232881 = null;
    view2131232353.setOnClickListener(null);
    view2131232353 = null;
    view2131232863.setOnClickListener(null);
    view2131232863 = null;
    view2131232841.setOnClickListener(null);
    view2131232841 = null;

    this.target = null;
  }
}
