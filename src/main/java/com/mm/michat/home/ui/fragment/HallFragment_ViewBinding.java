/*
 * Connects HallFragment's view fields to views found by id in the inflated layout, and routes taps
 * on the suspension icon, the card view and the close button to target.onViewClicked. The
 * constructor does all lookups and listener wiring in one pass. unbind reverses it by nulling the
 * target's fields and detaching the three listeners, and it may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.widget.ReleaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallFragment_ViewBinding<T extends HallFragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View ivSuspensionView;
  private View viewCardView;
  private View ivCloseCardView;

  public HallFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout or the view has another
    // type.
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    View view;
    // Each clickable view is looked up once and used for both the field and the listener.
    view = finder.findRequiredView(source, R.id.iv_suspension, "field 'ivSuspension' and method 'onViewClicked'");
    target.ivSuspension = finder.castView(view, R.id.iv_suspension, "field 'ivSuspension'", ImageView.class);
    ivSuspensionView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.view_card, "field 'viewCard' and method 'onViewClicked'");
    // viewCard is a plain View, so no cast is needed.
    target.viewCard = view;
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCardNumber = finder.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_close_card, "field 'ivCloseCard' and method 'onViewClicked'");
    target.ivCloseCard = finder.castView(view, R.id.iv_close_card, "field 'ivCloseCard'", ImageView.class);
    ivCloseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.releaseView = finder.findRequiredViewAsType(source, R.id.release_view, "field 'releaseView'", ReleaseView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivSuspension = null;
    target.viewCard = null;
    target.tvCardNumber = null;
    target.ivCloseCard = null;
    target.releaseView = null;

    // Detaching the listeners stops the views from keeping a reference to the unbound target.
    ivSuspensionView.setOnClickListener(null);
    ivSuspensionView = null;
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    ivCloseCardView.setOnClickListener(null);
    ivCloseCardView = null;

    this.target = null;
  }
}
