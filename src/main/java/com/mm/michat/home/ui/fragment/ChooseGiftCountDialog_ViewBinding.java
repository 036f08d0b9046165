/*
 * Connects a ChooseGiftCountDialog's view fields to views found in a layout source, and sends
 * clicks on the close icon, the drop-down edit field and the commit button to the dialog's
 * onViewClicked. The constructor does every lookup and listener setup in one pass, and unbind
 * reverses it by nulling the dialog's fields and detaching the three listeners. The required
 * lookups throw when an id is absent or the view has the wrong type, so a layout mismatch shows up
 * when the binding is built. Each binding can be unbound only once.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.OvalImageView;
import com.mm.michat.base.ui.widget.RoundLayout;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.ui.widget.DropEditText;

public class ChooseGiftCountDialog_ViewBinding<T extends ChooseGiftCountDialog> implements Unbinder {
  protected T target;

  /**
   * Holding the view here lets unbind detach its listener after the dialog's own ivClose field has
   * already been nulled.
   */
  private View ivCloseView;

  private View dropEditView;

  private View rbCommitsendView;

  public ChooseGiftCountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llBggift = finder.findRequiredViewAsType(source, R.id.ll_bggift, "field 'llBggift'", RelativeLayout.class);
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depended on this view.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops repeat taps that arrive while an earlier debounced click is
    // still being handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share onViewClicked, so the dialog has to tell them apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    target.sivGiftpic = finder.findRequiredViewAsType(source, R.id.siv_giftpic, "field 'sivGiftpic'", SquareImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGifthint = finder.findRequiredViewAsType(source, R.id.tv_gifthint, "field 'tvGifthint'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
    view = finder.findRequiredView(source, R.id.drop_edit, "field 'dropEdit' and method 'onViewClicked'");
    target.dropEdit = finder.castView(view, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
    dropEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_commitsend, "field 'rbCommitsend' and method 'onViewClicked'");
    target.rbCommitsend = finder.castView(view, R.id.rb_commitsend, "field 'rbCommitsend'", RoundButton.class);
    rbCommitsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSpecGiftBg = finder.findRequiredViewAsType(source, R.id.img_spec_gift_bg, "field 'imgSpecGiftBg'", OvalImageView.class);
    target.imgHead1 = finder.findRequiredViewAsType(source, R.id.img_head1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = finder.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircleImageView.class);
    target.specGiftLayout = finder.findRequiredViewAsType(source, R.id.spec_gift_layout, "field 'specGiftLayout'", FrameLayout.class);
    target.normalGiftRoundLayout = finder.findRequiredViewAsType(source, R.id.normal_gift_round_layout, "field 'normalGiftRoundLayout'", RoundLayout.class);
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind throw, instead of failing on listener views that the
    // first call already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBggift = null;
    target.ivClose = null;
    target.sivGiftpic = null;
    target.tvGiftname = null;
    target.tvGifthint = null;
    target.tvGiftprice = null;
    target.dropEdit = null;
    target.tv_total = null;
    target.rbCommitsend = null;
    target.imgSpecGiftBg = null;
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.specGiftLayout = null;
    target.normalGiftRoundLayout = null;

    // Removing the listeners stops these views from keeping the anonymous classes alive, and those
    // classes hold the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    dropEditView.setOnClickListener(null);
    dropEditView = null;
    rbCommitsendView.setOnClickListener(null);
    rbCommitsendView = null;

    // Clearing target last is what makes the guard at the top of unbind work.
    this.target = null;
  }
}
